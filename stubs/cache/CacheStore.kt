// Stands in for the ad SDK's media file cache manager: files cached by URL, and the files kept for a key.
package cache

import java.io.File

open class CacheStore {
    @JvmField
    val files: MutableMap<String, File> = HashMap()

    @JvmField
    val saved: MutableMap<Any?, File> = HashMap()

    /** The cached file of the first URL that has one. */
    open fun find(urls: List<String>): Result<File> =
        urls.firstNotNullOfOrNull { files[it] }?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException("no cached file for $urls"))

    open fun save(file: File, key: Any?) {
        saved[key] = file
    }
}
