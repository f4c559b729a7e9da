// Stand-in for okio (obfuscated names): a byte buffer (d is its size), a buffered source over it and
// the source's read helpers.
package nf

import java.io.ByteArrayOutputStream

class a_2 {
    private val bytes = ByteArrayOutputStream()

    val d: Long
        get() = bytes.size().toLong()

    fun l(byteCount: Int, source: ByteArray) {
        bytes.write(source, 0, byteCount)
    }

    fun readAll(): ByteArray = bytes.toByteArray().also { bytes.reset() }
}

class i_2(val buffer: a_2)

object j_2 {
    fun g(source: i_2): String = String(source.buffer.readAll(), Charsets.UTF_8)

    /** byteCount -1 reads everything. */
    fun f(source: i_2, byteCount: Long): ByteArray {
        val all = source.buffer.readAll()
        if (byteCount < 0 || byteCount >= all.size) return all
        val rest = all.copyOfRange(byteCount.toInt(), all.size)
        source.buffer.l(rest.size, rest)
        return all.copyOf(byteCount.toInt())
    }
}
