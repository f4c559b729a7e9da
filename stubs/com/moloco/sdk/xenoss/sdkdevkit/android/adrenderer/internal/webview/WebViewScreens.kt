// Stand-in for the Moloco renderer's web-view composables and their builder: plain composables that record their
// call in the composer, and the ready-ad content lambda the renderer keeps.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import L.v_2

class ComposeWebViewBuilder

object WebViewScreens {
    @JvmField val defaultSize = 0f

    @JvmStatic fun activityWebView(
        activity: android.app.Activity, webView: android.webkit.WebView, flags: Int, contentBuilder: Re.e_2<*, *>,
        onDismiss: Re.a_2<*>, builder: ComposeWebViewBuilder, adOptions: B9.a_2, onReady: Re.a_2<*>, composer: v_2, changed: Int,
    ) {
        composer.calls.add(listOf("activityWebView", activity, webView, flags))
    }

    @JvmStatic fun mraidWebView(
        activity: android.app.Activity, player: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdPlayer,
        controller: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController, flags: Int, contentBuilder: Re.e_2<*, *>,
        onReady: Re.a_2<*>, builder: ComposeWebViewBuilder, adOptions: B9.a_2, onEvent: Re.c_2<*, *>, themeState: S.e_2, onClick: Re.a_2<*>,
        composer: v_2, changed: Int,
    ) {
        composer.calls.add(listOf("mraidWebView", activity, player, flags))
    }

    @JvmStatic fun webViewContent(
        webView: android.webkit.WebView, mode: Int, scope: L.Y_2, contentBuilder: Re.e_2<*, *>, onReady: Re.a_2<*>, onDismiss: Re.a_2<*>,
        layout: W.j_2?, resolveTimeout: Long, onEvent: Re.c_2<*, *>, config: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderConfig,
        radius: Float, fullscreen: Boolean, bridge: ff.j_2, composer: v_2, changed: Int,
    ) {
        composer.calls.add(listOf("webViewContent", webView, mode, resolveTimeout, radius, fullscreen))
    }
}

/** The ready ad's content: it records its flags when composed. */
class ReadyAdContent(
    val flags: Int, val adOptions: B9.a_2, val onDismiss: Re.a_2<*>, val onReady: Re.a_2<*>, val contentBuilder: Re.e_2<*, *>,
    val controller: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController, val builder: ComposeWebViewBuilder,
    val state: ff.X_2,
) : Re.e_2<Any?, Any?> {
    override fun invoke(composer: Any?): Any? = (composer as v_2).calls.add(listOf("ReadyAdContent", flags))
}
