// Stands in for the I/O library's buffered source: reads through a buffer and can peek ahead without consuming.
package storage

import java.io.InputStream

open class BufferedInput(private val upstream: InputStream) : InputStream() {
    private var buffer = ByteArray(0)
    private var start = 0
    private var end = 0

    /** Makes at least [count] bytes after [from] available, or as many as upstream has. */
    internal fun fill(from: Int, count: Int): Int {
        while (end - from < count) {
            val chunk = ByteArray(8192)
            val n = upstream.read(chunk)
            if (n < 0) break
            if (end + n > buffer.size) buffer = buffer.copyOf(maxOf(buffer.size * 2, end + n))
            System.arraycopy(chunk, 0, buffer, end, n)
            end += n
        }
        return minOf(count, end - from)
    }

    internal fun byteAt(index: Int): Int = buffer[index].toInt() and 0xff

    override fun read(): Int {
        if (fill(start, 1) <= 0) return -1
        return byteAt(start++)
    }

    /** A source over the bytes not yet read; reading it leaves this one where it is. */
    fun peek(): InputStream = object : InputStream() {
        private var pos = start

        override fun read(): Int {
            if (fill(pos, 1) <= 0) return -1
            return byteAt(pos++)
        }
    }

    override fun close() = upstream.close()

    private fun byte(): Long = read().also { if (it < 0) throw java.io.EOFException() }.toLong()

    fun readShortLe(): Short = (byte() or (byte() shl 8)).toShort()

    fun readIntLe(): Int = (byte() or (byte() shl 8) or (byte() shl 16) or (byte() shl 24)).toInt()

    fun readLongLe(): Long = (readIntLe().toLong() and 0xffffffffL) or (readIntLe().toLong() shl 32)

    fun readUtf8(count: Long): String = String(ByteArray(count.toInt()) { byte().toByte() }, Charsets.UTF_8)
}
