// Stands in for the I/O library's quiet close.
package closing

import java.io.Closeable

object Closer {
    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
