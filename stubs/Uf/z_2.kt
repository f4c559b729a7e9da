// Stands in for the I/O library's peek source: reads ahead of a buffered source without consuming it.
package Uf

import java.io.InputStream
import storage.BufferedInput

class z_2(upstream: BufferedInput) : InputStream() {
    private val peek = upstream.peek()

    override fun read(): Int = peek.read()
}
