// Stands in for the I/O library's system file system.
package storage

import java.io.File

class SystemStorage {
    fun openRead(file: File): BufferedInput = BufferedInput(file.inputStream())

    companion object {
        @JvmField
        val DEFAULT = SystemStorage()
    }
}
