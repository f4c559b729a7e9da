// Stand-in for the Flutter engine's method channels: MethodChannel, MethodCall, its handler and result,
// carried over the binary messenger with the standard method codec.
package messaging

import app.play.MethodChannelResult
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ChannelMethodCall(val method: String, val arguments: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as Map<*, *>?)?.get(key) as T?
}

/** The result a method-call handler is given. */
interface MethodChannelReply

fun interface ChannelCallHandler {
    fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply)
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

/** Answers one incoming call, as success, error or not implemented, under each of the result's names. */
class ChannelResult(private val reply: BinaryReply) : MethodChannelReply, MethodChannelResult, Fd.k {
    override fun success(result: Any?) = reply.reply(StandardMethodCodec.encodeSuccessEnvelope(result))

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
        reply.reply(StandardMethodCodec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))

    override fun notImplemented() = reply.reply(null)

    override fun b(result: Any?) = success(result)

    override fun c(code: String, message: String?, details: Any?) = error(code, message, details)

    override fun d() = notImplemented()
}

/** The standard method codec: a call is the method name and its arguments; a reply is an envelope. */
object StandardMethodCodec : StandardMessageCodec() {
    fun encodeMethodCall(call: ChannelMethodCall): ByteBuffer = encode(null, call.method, call.arguments)

    fun decodeMethodCall(message: ByteBuffer): ChannelMethodCall {
        message.order(ByteOrder.LITTLE_ENDIAN)
        val method = readValue(message)
        val arguments = readValue(message)
        require(method is String && !message.hasRemaining()) { "Method call corrupted" }
        return ChannelMethodCall(method, arguments)
    }

    fun encodeSuccessEnvelope(result: Any?): ByteBuffer = encode(0, result)

    fun encodeErrorEnvelope(code: String, message: String?, details: Any?): ByteBuffer = encode(1, code, message, details)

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
        val bytes = out.toByteArray()
        return ByteBuffer.allocateDirect(bytes.size).put(bytes).also { it.flip() }
    }
}
