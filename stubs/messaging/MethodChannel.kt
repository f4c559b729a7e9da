// Stand-in for the Flutter engine's MethodChannel with the standard method codec: a call is the
// method name then its arguments; a reply is 0 then the result, or 1 then code, message, details.
package messaging

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class MethodCall(val method: String, val arguments: Any?)

interface MethodResult {
    fun success(result: Any?)

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

    fun notImplemented()
}

object StandardMethodCodec : StandardMessageCodec() {
    private fun encode(vararg values: Any?): ByteBuffer {
        val out = ByteArrayOutputStream()
        values.forEach { writeValue(out, it) }
        val bytes = out.toByteArray()
        return ByteBuffer.allocateDirect(bytes.size).put(bytes).also { it.flip() }
    }

    fun encodeMethodCall(call: MethodCall): ByteBuffer = encode(call.method, call.arguments)

    fun decodeMethodCall(message: ByteBuffer): MethodCall {
        message.order(ByteOrder.LITTLE_ENDIAN)
        return MethodCall(readValue(message) as String, readValue(message))
    }

    fun encodeSuccessEnvelope(result: Any?): ByteBuffer {
        val rest = encode(result)
        return ByteBuffer.allocateDirect(1 + rest.remaining()).put(0).put(rest).also { it.flip() }
    }

    fun encodeErrorEnvelope(code: String, message: String?, details: Any?): ByteBuffer {
        val rest = encode(code, message, details)
        return ByteBuffer.allocateDirect(1 + rest.remaining()).put(1).put(rest).also { it.flip() }
    }

    /** The result of a reply envelope; an error envelope gives its [code, message, details] as a list. */
    fun decodeEnvelope(envelope: ByteBuffer): Any? {
        envelope.order(ByteOrder.LITTLE_ENDIAN)
        return if (envelope.get().toInt() == 0) readValue(envelope) else listOf(readValue(envelope), readValue(envelope), readValue(envelope))
    }
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    fun setMethodCallHandler(handler: ((MethodCall, MethodResult) -> Unit)?) {
        messenger.setMessageHandler(name, handler?.let {
            BinaryMessageHandler { message, reply ->
                it(StandardMethodCodec.decodeMethodCall(message!!), object : MethodResult {
                    override fun success(result: Any?) = reply.reply(StandardMethodCodec.encodeSuccessEnvelope(result))

                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                        reply.reply(StandardMethodCodec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))

                    override fun notImplemented() = reply.reply(null)
                })
            }
        })
    }
}
