// Stands in for the I/O library's input-stream view of a buffered source (kind 1).
package Uf

import java.io.InputStream

class f_2(private val source: InputStream, val kind: Int) : InputStream() {
    override fun read(): Int = source.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = source.read(b, off, len)

    override fun close() = source.close()
}
