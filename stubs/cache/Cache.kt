// Stands in for the image loader's image source: its metadata, and the buffered source to decode from.
package cache

import java.io.Closeable
import meta.Storage
import storage.BufferedInput

abstract class Cache : Closeable {
    abstract fun getStorage(): Storage

    abstract fun getDiskCache(): BufferedInput
}
