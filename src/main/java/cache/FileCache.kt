/*
 * Holds an optional disk-cache input together with a storage handle, rejecting at construction any
 * cache directory that is not a directory. Calling close marks the instance closed and quietly
 * closes the input, after which getDiskCache throws IllegalStateException. Both methods
 * synchronize on the instance, so a caller cannot obtain the input while close is running.
 */
package cache

import closing.Closer
import java.io.File
import meta.Storage
import storage.BufferedInput
import storage.SystemStorage

class FileCache(
    diskCache: BufferedInput?,
    cacheDirectory: File,
    storage: Storage
) : Cache() {
    @JvmField
    var closed: Boolean = false

    @JvmField
    val storage: Storage = storage

    @JvmField
    val diskCache: BufferedInput? = diskCache

    init {
        if (!cacheDirectory.isDirectory) {
            throw IllegalArgumentException("cacheDirectory must be a directory.")
        }
    }

    @Synchronized
    override fun close() {
        // The closed flag is set even when diskCache is null, so getDiskCache fails with
        // IllegalStateException after close in both cases.
        this.closed = true
        val current = this.diskCache
        if (current != null) {
            Closer.closeQuietly(current)
        }
    }

    override fun getStorage(): Storage {
        return this.storage
    }

    @Synchronized
    override fun getDiskCache(): BufferedInput {
        if (this.closed) {
            throw IllegalStateException("closed")
        }
        val current = this.diskCache
        if (current == null) {
            // There is no backing file to reopen, so this always fails.
            val fileSystem = SystemStorage.DEFAULT
            fileSystem.openRead(null!!)
            throw NullPointerException()
        }
        return current
    }
}
