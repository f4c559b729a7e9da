package app.webview

import android.content.Context
import android.webkit.WebView

/** The ad's web view, made on first use. */
class WebComponent(val context: Context) {
    companion object {
        @JvmStatic
        fun lazyInit(component: WebComponent): WebView = WebView(component.context)
    }
}
