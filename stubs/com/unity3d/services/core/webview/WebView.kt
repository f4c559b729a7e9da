// Stand-in for the Unity Ads SDK's web view (plain: insets pass through).
package com.unity3d.services.core.webview

class WebView(context: android.content.Context) : android.webkit.WebView(context) {
    companion object {
        @JvmStatic fun a(webView: WebView, view: android.view.View, insets: viewcompat.InsetsWrapper) = insets
    }
}
