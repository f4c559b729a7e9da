// Stand-in for webview_flutter_android's pigeon reply handler under another name: the reply to a call sent to Dart,
// handed to the callback as success, the Dart error, or a channel error.
package webview

import channel.ReplyListener

class SafeCallback(val callback: (Result<Any?>) -> Any?, val index: Int) : ReplyListener {
    private val delegate = webviewbridge.ResultCallback(index, callback)

    override fun onResponse(response: Any?) = delegate.onResponse(response)
}
