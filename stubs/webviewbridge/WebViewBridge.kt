// Stand-in for webview_flutter_android's pigeon proxy API: the WebViewClient proxy API, its
// registrar (messenger and codec) and the reply handler of its calls to Dart.
package webviewbridge

import channel.ReplyListener
import messaging.BinaryMessenger
import messaging.MessageCodec
import messaging.StandardMessageCodec
import pigeon.FlutterError
import java.io.ByteArrayOutputStream
import java.util.IdentityHashMap

/** The proxy-API codec: an object that is not a standard value goes as its instance identifier. */
class ProxyApiCodec : StandardMessageCodec() {
    private val identifiers = IdentityHashMap<Any, Long>()

    fun identifierOf(instance: Any): Long = synchronized(identifiers) { identifiers.getOrPut(instance) { identifiers.size.toLong() } }

    override fun writeValue(out: ByteArrayOutputStream, value: Any?) {
        if (value == null || value is Boolean || value is Number || value is String || value is ByteArray || value is List<*> || value is Map<*, *>) {
            super.writeValue(out, value)
        } else {
            out.write(128)
            super.writeValue(out, identifierOf(value))
        }
    }

    override fun readValueOfType(type: Int, buffer: java.nio.ByteBuffer): Any? =
        if (type == 128) readValue(buffer) else super.readValueOfType(type, buffer)
}

class Registrar(val messenger: BinaryMessenger) {
    private val codec = ProxyApiCodec()

    fun getCodec(): MessageCodec = codec
}

class WebViewClientApi(val registrar: Registrar)

/** The reply to a call sent to Dart: [callback] gets success, the Dart error, or a channel error. */
class ResultCallback(val index: Int, val callback: (Result<Any?>) -> Unit) : ReplyListener {
    override fun onResponse(response: Any?) {
        callback(when {
            response !is List<*> -> Result.failure(FlutterError("channel-error", "Unable to establish connection on channel.", ""))
            response.size > 1 -> Result.failure(FlutterError(response[0] as String, response[1] as String?, response[2]))
            else -> Result.success(null)
        })
    }
}
