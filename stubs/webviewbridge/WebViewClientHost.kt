// Stand-in for webview_flutter_android's WebViewClient proxy: the client a WebView calls, which
// posts each event to the main thread to be sent to Dart.
package webviewbridge

import android.os.Handler
import android.os.Looper
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dispatch2.DispatchRunnable

class WebViewClientHost(val api: WebViewClientApi) : WebViewClient() {
    private val main = Handler(Looper.getMainLooper())

    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
        main.post(DispatchRunnable(this, view, request, 17))
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        main.post(DispatchRunnable(this, view, request, 18))
        return false
    }
}
