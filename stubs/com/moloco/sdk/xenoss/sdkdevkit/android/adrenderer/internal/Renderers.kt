// Stand-in for the Moloco SDK's ad renderers and states (obfuscated names) and its web-view bridge factory.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import coroutine.StateFlowImpl

open class WebViewBridgeFactory {
    open fun create(webView: android.webkit.WebView): ff.j_2 = ff.j_2()
}

/** An ad renderer: destroy(); p is its "closed" state. */
open class c_2 {
    @JvmField val p = StateFlowImpl(false)

    open fun destroy() {}
}

/** i is its "shown" state. */
open class r_2 {
    @JvmField val i = StateFlowImpl(true)
}

/** k is its "clicked" state and i its "shown" state. */
open class M_2 {
    @JvmField val k = StateFlowImpl(false)
    @JvmField val i = StateFlowImpl(true)
}

open class H0_2 {
    open fun d() {}
}
