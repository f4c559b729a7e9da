// Stand-in for the Mintegral SDK's component pipeline (obfuscated): hands a component to its receiver.
package com.mbridge.msdk.config.component.pipeline

import com.mbridge.msdk.config.component.base.b_2

class a_2(@JvmField val receiver: (b_2) -> Unit) {
    companion object {
        @JvmStatic
        fun c(pipeline: a_2, component: b_2) = pipeline.receiver(component)
    }
}
