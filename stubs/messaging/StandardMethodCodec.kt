// Stand-in for the Flutter engine's StandardMethodCodec: method calls and reply envelopes in the standard encoding.
package messaging

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

object StandardMethodCodec : StandardMessageCodec() {
    fun encodeMethodCall(method: String, arguments: Any?): ByteBuffer = encode(method, arguments)

    /** Returns the method name and its arguments. */
    fun decodeMethodCall(message: ByteBuffer): Pair<String, Any?> {
        message.order(ByteOrder.LITTLE_ENDIAN)
        val method = readValue(message)
        val arguments = readValue(message)
        require(method is String && !message.hasRemaining()) { "Method call corrupted" }
        return method to arguments
    }

    fun encodeSuccessEnvelope(result: Any?): ByteBuffer = encode(0, result)

    fun encodeErrorEnvelope(code: String, message: String?, details: Any?): ByteBuffer = encode(1, code, message, details)

    /** The result of a success envelope; an error envelope becomes the list of code, message and details. */
    fun decodeEnvelope(envelope: ByteBuffer): Any? {
        envelope.order(ByteOrder.LITTLE_ENDIAN)
        return if (envelope.get().toInt() == 0) readValue(envelope)
        else listOf(readValue(envelope), readValue(envelope), readValue(envelope))
    }

    private fun encode(vararg values: Any?): ByteBuffer {
        val out = ByteArrayOutputStream()
        values.forEachIndexed { i, v -> if (i == 0 && v is Int) out.write(v) else writeValue(out, v) }
        val bytes = out.toByteArray()
        return ByteBuffer.allocateDirect(bytes.size).put(bytes).also { it.flip() }
    }
}
