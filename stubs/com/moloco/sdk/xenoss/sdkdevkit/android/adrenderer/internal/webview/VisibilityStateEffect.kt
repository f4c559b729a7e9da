// Stand-in for the Moloco renderer's visibility effect: copies the flow's current value into the compose state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

class VisibilityStateEffect(val state: L.Y_2, val source: ff.X_2, completion: Any?) : Re.g_2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        state.value = (source as ff.r0_2).getValue()
        return Unit
    }
}
