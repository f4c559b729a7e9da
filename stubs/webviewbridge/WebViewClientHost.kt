// Stand-in for webview_flutter_android's WebViewClient proxy: the client a WebView calls, which
// posts each event to the main thread to be sent to Dart (login, HTTP-auth, form resubmission, SSL, request
// and HTTP errors by app.mediation.dispatch).
package webviewbridge

import android.os.Handler
import android.os.Looper
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dispatch2.DispatchRunnable
import app.mediation.dispatch.TaskRunner
import android.net.http.SslError
import android.os.Message
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceResponse
import app.mediation.dispatch.DispatchRunnable as ClientEventRunnable

class WebViewClientHost(val api: WebViewClientApi) : WebViewClient() {
    private val main = Handler(Looper.getMainLooper())

    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
        main.post(DispatchRunnable(this, view, request, 17))
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        main.post(DispatchRunnable(this, view, request, 18))
        // This stub always returns false, while the plugin's client returns a value that Dart can
        // set, which is false by default.
        return false
    }

    override fun onReceivedLoginRequest(view: WebView, realm: String, account: String?, args: String) {
        main.post(ClientEventRunnable(this, view, realm, account, args))
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        main.post(ClientEventRunnable(this, view, handler, host, realm))
    }

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
        main.post(TaskRunner(this, view, dontResend, resend, 7))
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        main.post(TaskRunner(this, view, handler, error, 8))
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        main.post(TaskRunner(this, view, request, error, 9))
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        main.post(TaskRunner(this, view, request, errorResponse, 10))
    }
}
