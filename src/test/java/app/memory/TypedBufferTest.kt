/*
 * Tests TypedBuffer as a bitmap memory cache keyed by MemoryCache.Key. Each key holds a list of
 * entries, and each entry has a clearable bitmap reference, a size and extras. Reads return the
 * largest live entry. Entries whose reference was cleared are removed by sweeps, which run on
 * certain memory trim levels or after a count of operations.
 */
package app.memory

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import cache.CacheEntry
import coil.memory.MemoryCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypedBufferTest {
    private val key = MemoryCache.Key("https://cdn.example/ad.png")
    /**
     * JUnit creates a new test instance for each method, so every test starts with an empty cache.
     */
    private val cache = TypedBuffer(10)

    private fun bitmap() = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    /**
     * Reads the cache's internal map so the tests can see entries that a read would skip.
     */
    @Suppress("UNCHECKED_CAST")
    private fun entries() = (cache.value as Map<MemoryCache.Key, ArrayList<CacheEntry>>)[key]

    @Test
    fun cachedBitmapsComeBackLargestFirstWithTheirExtras() {
        val small = bitmap()
        val large = bitmap()
        cache.putBitmap(key, small, mapOf("sampled" to true), 16)
        cache.putBitmap(key, large, emptyMap(), 64)
        val cached = cache.getCachedBitmap(key)!!
        // The entry with size 64 wins over the one with size 16.
        assertSame(large, cached.bitmap)

        // The same bitmap put again replaces its entry instead of adding one.
        cache.putBitmap(key, large, mapOf("again" to 1), 64)
        assertEquals(2, entries()!!.size)
        assertEquals(mapOf("again" to 1), cache.getCachedBitmap(key)!!.extras)
        assertNull(cache.getCachedBitmap(MemoryCache.Key("other")))
    }

    @Test
    fun collectedBitmapsAreSkippedAndSweptOnLowMemory() {
        val kept = bitmap()
        cache.putBitmap(key, bitmap(), emptyMap(), 64)
        cache.putBitmap(key, kept, emptyMap(), 16)
        entries()!![0].reference.clear()
        // A cleared entry is skipped on reads but stays until a sweep.
        assertSame(kept, cache.getCachedBitmap(key)!!.bitmap)
        // UI_HIDDEN does not sweep, so the cleared entry is still counted; RUNNING_LOW does sweep.
        cache.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        assertEquals(2, entries()!!.size)
        cache.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        assertEquals(1, entries()!!.size)

        entries()!![0].reference.clear()
        cache.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        // Once its last entry is gone, the key itself is removed.
        assertNull(entries())
    }

    @Test
    fun everyTenthReadOrWriteAfterASweepSweepsAgain() {
        cache.putBitmap(key, bitmap(), emptyMap(), 8)
        entries()!![0].reference.clear()
        // Together with the put, these nine reads make ten operations, and the dead entry is still
        // present.
        repeat(9) { assertNull(cache.getCachedBitmap(key)) }
        assertEquals(1, entries()!!.size)
        // This next read triggers a sweep that removes the entry and its now empty key.
        cache.getCachedBitmap(key)
        assertNull(entries())
    }
}
