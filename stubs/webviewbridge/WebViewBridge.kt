// Stand-in for webview_flutter_android's pigeon proxy API under other names: the WebViewClient
// proxy API and the reply handler of its calls to Dart.
package webviewbridge

import channel.ReplyListener
import pigeon.FlutterError

typealias WebViewClientApi = pigeon.WebViewClientApi

/** The reply to a call sent to Dart: [callback] gets success, the Dart error, or a channel error. */
class ResultCallback(val index: Int, val callback: (Result<Any?>) -> Any?) : ReplyListener {
    override fun onResponse(response: Any?) {
        callback(when {
            response !is List<*> -> Result.failure(FlutterError("channel-error", "Unable to establish connection on channel.", ""))
            response.size > 1 -> Result.failure(FlutterError(response[0] as String, response[1] as String?, response[2]))
            else -> Result.success(null)
        })
    }
}
