// Stands in for the I/O library's buffer(source) helper, under this obfuscated name.
package android.support.v4.media.session

import java.io.InputStream
import storage.BufferedInput

object b_2 {
    @JvmStatic
    fun j(source: InputStream): BufferedInput = BufferedInput(source)
}
