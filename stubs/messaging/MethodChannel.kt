// Stand-in for the Flutter engine's method channels: method calls, their replies, the JSON method codec.
package messaging

import org.json.JSONArray
import org.json.JSONObject
import java.nio.ByteBuffer

class ChannelMethodCall(@JvmField val method: String, @JvmField val arguments: Any?)

interface MethodChannelReply {
    fun success(result: Any?)

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

    fun notImplemented()
}

fun interface ChannelCallHandler {
    fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply)
}

/** Flutter's JSON method codec: calls are {"method", "args"}, replies [result] or [code, message, details]. */
class JsonCodecs private constructor() {
    fun decodeMethodCall(message: ByteBuffer): ChannelMethodCall {
        val json = JSONObject(Charsets.UTF_8.decode(message).toString())
        val args = json.opt("args")
        return ChannelMethodCall(json.getString("method"), if (args == JSONObject.NULL) null else args)
    }

    fun encodeSuccessEnvelope(result: Any?): ByteBuffer = encode(JSONArray().put(JSONObject.wrap(result)))

    fun encodeErrorEnvelope(code: String, message: String?, details: Any?): ByteBuffer =
        encode(JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)))

    private fun encode(json: JSONArray): ByteBuffer {
        val bytes = json.toString().toByteArray(Charsets.UTF_8)
        return ByteBuffer.allocateDirect(bytes.size).put(bytes).also { it.flip() }
    }

    companion object {
        @JvmField
        val INSTANCE = JsonCodecs()
    }
}

/** A named method channel on a messenger; a null reply from the handler's side means "not implemented". */
class PlatformChannel(private val messenger: BinaryMessenger?, val name: String, private val codec: JsonCodecs) {
    fun setHandler(handler: ChannelCallHandler?) {
        messenger?.setMessageHandler(name, handler?.let { h ->
            BinaryMessageHandler { message, reply ->
                val result = object : MethodChannelReply {
                    override fun success(result: Any?) = reply.reply(codec.encodeSuccessEnvelope(result))
                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))
                    override fun notImplemented() = reply.reply(null)
                }
                h.onMethodCall(codec.decodeMethodCall(message!!), result)
            }
        })
    }
}
