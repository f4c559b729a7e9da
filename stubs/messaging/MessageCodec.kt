// Stand-in for the Flutter engine's message codecs: MessageCodec and the standard binary codec.
package messaging

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A direct buffer holding [bytes], ready to be read, as the engine hands messages on. */
fun directBuffer(bytes: ByteArray): ByteBuffer = ByteBuffer.allocateDirect(bytes.size).put(bytes).also { it.flip() }

interface MessageCodec {
    fun encodeMessage(message: Any?): ByteBuffer?

    fun decodeMessage(message: ByteBuffer?): Any?
}

/** The engine's standard binary encoding of null, booleans, numbers, strings, bytes, lists and maps. */
open class StandardMessageCodec : MessageCodec {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val out = ByteArrayOutputStream()
        writeValue(out, message)
        return directBuffer(out.toByteArray())
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        // This stub always reads little-endian, while Flutter's codec sets the buffer to the
        // device's native byte order.
        message.order(ByteOrder.LITTLE_ENDIAN)
        val value = readValue(message)
        require(!message.hasRemaining()) { "Message corrupted" }
        return value
    }

    protected open fun writeValue(out: ByteArrayOutputStream, value: Any?) {
        // In this stub, int, long and double arrays and BigInteger fall through to the
        // unsupported-value throw. Flutter's standard codec encodes each of them under its own
        // type code.
        when (value) {
            null -> out.write(NULL)
            true -> out.write(TRUE)
            false -> out.write(FALSE)
            is Int, is Short, is Byte -> {
                out.write(INT)
                writeLittleEndian(out, (value as Number).toLong(), 4)
            }
            is Long -> {
                out.write(LONG)
                writeLittleEndian(out, value, 8)
            }
            is Float, is Double -> {
                out.write(DOUBLE)
                while (out.size() % 8 != 0) out.write(0)
                writeLittleEndian(out, (value as Number).toDouble().toRawBits(), 8)
            }
            is String -> {
                out.write(STRING)
                writeBytes(out, value.toByteArray(Charsets.UTF_8))
            }
            is ByteArray -> {
                out.write(BYTES)
                writeBytes(out, value)
            }
            is List<*> -> {
                out.write(LIST)
                writeSize(out, value.size)
                value.forEach { writeValue(out, it) }
            }
            is Map<*, *> -> {
                out.write(MAP)
                writeSize(out, value.size)
                value.forEach { (k, v) ->
                    writeValue(out, k)
                    writeValue(out, v)
                }
            }
            else -> throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
        }
    }

    protected fun readValue(buffer: ByteBuffer): Any? = readValueOfType(buffer.get().toInt() and 0xff, buffer)

    protected open fun readValueOfType(type: Int, buffer: ByteBuffer): Any? = when (type) {
        NULL -> null
        TRUE -> true
        FALSE -> false
        INT -> buffer.int
        LONG -> buffer.long
        DOUBLE -> {
            while (buffer.position() % 8 != 0) buffer.get()
            buffer.double
        }
        STRING -> String(readBytes(buffer), Charsets.UTF_8)
        BYTES -> readBytes(buffer)
        LIST -> List(readSize(buffer)) { readValue(buffer) }
        MAP -> {
            val map = HashMap<Any?, Any?>()
            repeat(readSize(buffer)) { map[readValue(buffer)] = readValue(buffer) }
            map
        }
        else -> throw IllegalArgumentException("Message corrupted")
    }

    private fun writeLittleEndian(out: ByteArrayOutputStream, value: Long, bytes: Int) {
        for (i in 0 until bytes) out.write((value ushr (8 * i)).toInt() and 0xff)
    }

    private fun writeSize(out: ByteArrayOutputStream, size: Int) {
        when {
            size < 254 -> out.write(size)
            size <= 0xffff -> {
                out.write(254)
                writeLittleEndian(out, size.toLong(), 2)
            }
            else -> {
                out.write(255)
                writeLittleEndian(out, size.toLong(), 4)
            }
        }
    }

    private fun writeBytes(out: ByteArrayOutputStream, bytes: ByteArray) {
        writeSize(out, bytes.size)
        out.write(bytes)
    }

    private fun readSize(buffer: ByteBuffer): Int = when (val b = buffer.get().toInt() and 0xff) {
        254 -> buffer.short.toInt() and 0xffff
        255 -> buffer.int
        else -> b
    }

    private fun readBytes(buffer: ByteBuffer): ByteArray = ByteArray(readSize(buffer)).also { buffer.get(it) }

    companion object {
        private const val NULL = 0
        private const val TRUE = 1
        private const val FALSE = 2
        private const val INT = 3
        private const val LONG = 4
        private const val DOUBLE = 6
        private const val STRING = 7
        private const val BYTES = 8
        private const val LIST = 12
        private const val MAP = 13
    }
}
