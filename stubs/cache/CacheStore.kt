// Stands in for the ad SDK's media file cache manager: files cached by URL, the files kept for a key, and the cached
// asset records by URL.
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

    @JvmField
    val assets: MutableMap<String, List<CachedAsset>> = HashMap()

    open fun packCachedAssets(url: Any?): List<CachedAsset> = assets[url].orEmpty()

    open fun save(file: File, key: Any?) {
        saved[key] = file
    }
}
