// Stand-in for a Mintegral SDK view component: its back-press handling.
package com.mbridge.msdk.config.component.vc

class VCCpt {
    companion object {
        @JvmStatic
        fun g(component: VCCpt) {}
    }
}
