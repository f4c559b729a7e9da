// Stand-in for a Mintegral SDK component (obfuscated): plain, it records the models it is handed.
package com.mbridge.msdk.config.component.wei

class WeiCpt {
    val models = ArrayList<com.mbridge.msdk.config.component.wei.model.a_2>()

    companion object {
        @JvmStatic fun g(component: WeiCpt, model: com.mbridge.msdk.config.component.wei.model.a_2) { component.models.add(model) }
    }
}
