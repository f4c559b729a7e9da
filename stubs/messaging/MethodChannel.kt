// Stand-in for the Flutter engine's method channels: MethodChannel, MethodCall, its handler and result,
// carried over the binary messenger with the standard or the JSON method codec.
package messaging

import app.play.MethodChannelResult
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ChannelMethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as Map<*, *>?)?.get(key) as T?
}

/** The result a method-call handler is given. */
interface MethodChannelReply {
    fun success(result: Any?)

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

    fun notImplemented()
}

fun interface ChannelCallHandler {
    fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply)
}

interface MethodCodec {
    fun decodeMethodCall(message: ByteBuffer): ChannelMethodCall

    fun encodeSuccessEnvelope(result: Any?): ByteBuffer

    fun encodeErrorEnvelope(code: String, message: String?, details: Any?): ByteBuffer
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    fun setMethodCallHandler(handler: ChannelCallHandler?) {
        if (handler == null) {
            messenger.setMessageHandler(name, null)
            return
        }
        messenger.setMessageHandler(name) { message, reply ->
            val result = ChannelResult(reply)
            try {
                handler.onMethodCall(StandardMethodCodec.decodeMethodCall(message!!), result)
            } catch (e: RuntimeException) {
                result.error("error", e.message, null)
            }
        }
    }
}

/** A named method channel on a messenger; a null reply from the handler's side means "not implemented". */
class PlatformChannel(private val messenger: BinaryMessenger?, val name: String, private val codec: MethodCodec) {
    fun setHandler(handler: ChannelCallHandler?) {
        messenger?.setMessageHandler(name, handler?.let { h ->
            BinaryMessageHandler { message, reply -> h.onMethodCall(codec.decodeMethodCall(message!!), ChannelResult(reply, codec)) }
        })
    }
}

/** Answers one incoming call, as success, error or not implemented, under each of the result's names. */
class ChannelResult(private val reply: BinaryReply, private val codec: MethodCodec = StandardMethodCodec) :
    MethodChannelReply, MethodChannelResult, Fd.k, channel.AuthCallback {
    override fun success(result: Any?) = reply.reply(codec.encodeSuccessEnvelope(result))

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))

    override fun notImplemented() = reply.reply(null)

    override fun b(result: Any?) = success(result)

    override fun c(code: String, message: String?, details: Any?) = error(code, message, details)

    override fun d() = notImplemented()

    /** As a games-services completion: the error's code with its message. */
    override fun complete(error: Any?, message: String, details: Any?) = error(error.toString(), message, details)
}

/** The standard method codec: a call is the method name and its arguments; a reply is an envelope. */
object StandardMethodCodec : StandardMessageCodec(), MethodCodec {
    fun encodeMethodCall(call: ChannelMethodCall): ByteBuffer = encode(null, call.method, call.arguments)

    override fun decodeMethodCall(message: ByteBuffer): ChannelMethodCall {
        message.order(ByteOrder.LITTLE_ENDIAN)
        val method = readValue(message)
        val arguments = readValue(message)
        require(method is String && !message.hasRemaining()) { "Method call corrupted" }
        return ChannelMethodCall(method, arguments)
    }

    override fun encodeSuccessEnvelope(result: Any?): ByteBuffer = encode(0, result)

    /** Throwable details are sent as their stack trace. */
    override fun encodeErrorEnvelope(code: String, message: String?, details: Any?): ByteBuffer =
        encode(1, code, message, if (details is Throwable) android.util.Log.getStackTraceString(details) else details)

    /** The result of a success envelope; an error envelope becomes the list of code, message and details. */
    fun decodeEnvelope(envelope: ByteBuffer): Any? {
        envelope.order(ByteOrder.LITTLE_ENDIAN)
        return if (envelope.get().toInt() == 0) readValue(envelope)
        else listOf(readValue(envelope), readValue(envelope), readValue(envelope))
    }

    private fun encode(flag: Int?, vararg values: Any?): ByteBuffer {
        val out = ByteArrayOutputStream()
        if (flag != null) out.write(flag)
        values.forEach { writeValue(out, it) }
        return directBuffer(out.toByteArray())
    }
}

/** Flutter's JSON method codec: calls are {"method", "args"}, replies [result] or [code, message, details]. */
class JsonCodecs private constructor() : MethodCodec {
    override fun decodeMethodCall(message: ByteBuffer): ChannelMethodCall {
        val json = JSONObject(Charsets.UTF_8.decode(message).toString())
        val args = json.opt("args")
        return ChannelMethodCall(json.getString("method"), if (args == JSONObject.NULL) null else args)
    }

    override fun encodeSuccessEnvelope(result: Any?): ByteBuffer = encode(JSONArray().put(JSONObject.wrap(result)))

    override fun encodeErrorEnvelope(code: String, message: String?, details: Any?): ByteBuffer =
        encode(JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)))

    private fun encode(json: JSONArray): ByteBuffer = directBuffer(json.toString().toByteArray(Charsets.UTF_8))

    companion object {
        @JvmField
        val INSTANCE = JsonCodecs()
    }
}
