// Stands in for the image loader's exception-catching source: keeps the failure that the bitmap decoder would swallow.
package Gf

import java.io.FilterInputStream
import java.io.InputStream

class c_2(delegate: InputStream) : FilterInputStream(delegate) {
    @JvmField
    var c: Exception? = null

    override fun read(): Int = catching { super.read() }

    override fun read(b: ByteArray, off: Int, len: Int): Int = catching { super.read(b, off, len) }

    private inline fun catching(block: () -> Int): Int = try {
        block()
    } catch (e: Exception) {
        c = e
        throw e
    }
}
