// Stand-in for Coil's StrongMemoryCache interface.
package cache

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface StrongCache {
    fun get(key: MemoryCache.Key): CachedBitmap?

    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>)

    fun trimMemory(level: Int)
}
