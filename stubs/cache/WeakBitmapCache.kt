// Stand-in for Coil's weak memory cache API: a cached bitmap with its extras, the weakly held entry, the cache.
package cache

import android.graphics.Bitmap
import coil.memory.MemoryCache
import java.lang.ref.WeakReference

class CachedBitmap(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<String, Any>)

class CacheEntry(@JvmField val hash: Int, @JvmField val reference: WeakReference<Bitmap>, @JvmField val extras: Map<String, Any>, @JvmField val size: Int)

interface WeakBitmapCache {
    fun getCachedBitmap(key: MemoryCache.Key): CachedBitmap?

    fun putBitmap(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)

    fun onTrimMemory(level: Int)
}
