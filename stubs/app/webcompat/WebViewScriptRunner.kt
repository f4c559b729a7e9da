// Stand-in for androidx.webkit's WebViewCompat.addDocumentStartJavaScript under a renamed name: keeps each web view's
// document-start scripts with their allowed origins (no browser engine here to run them).
package app.webcompat

import android.webkit.WebView
import java.util.WeakHashMap

object WebViewScriptRunner {
    @JvmField val scripts = WeakHashMap<WebView, MutableList<Pair<String, Set<String>>>>()

    @JvmStatic fun addDocumentStartScript(webView: WebView, script: String, allowedOrigins: Set<String>) {
        scripts.getOrPut(webView) { ArrayList() }.add(script to allowedOrigins)
    }
}
