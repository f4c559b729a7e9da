// Stand-in for the Moloco SDK's static renderer (obfuscated name); b closes it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

open class c_2 {
    companion object {
        @JvmStatic
        fun b(renderer: c_2) {}
    }
}
