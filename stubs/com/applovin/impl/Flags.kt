// Stand-in for AppLovin SDK internals (obfuscated): a component and a web-view helper that take a flag.
package com.applovin.impl

import android.webkit.WebView

class q4_2 {
    @JvmField var flag = false

    companion object {
        @JvmStatic fun k(target: q4_2, value: Boolean) { target.flag = value }
    }
}

object s8_2 {
    @JvmField val flags = java.util.WeakHashMap<WebView, Boolean>()

    @JvmStatic fun d(webView: WebView, value: Boolean) { flags[webView] = value }
}
