/*
 * Robolectric tests for MediaBitmapLoader. Images load either from Base64 or from a file found in
 * the cache store, and video URIs resolve to a cached file or an encoded stream URL. Native
 * graphics mode is on so the generated PNGs really decode. Every dispatcher is Unconfined, so the
 * results are already there when the test checks them right after the call. The callback appends
 * either the bitmap or the failure message to results, so assertions read outcomes in call order.
 */
package media.bitmap

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import app.overlay.CoroutineDispatchers
import cache.CacheStore
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import loader.BitmapCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import render.Base64MediaSource
import render.LoadEvent
import render.MediaDelivery
import render.UrlMediaSource

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaBitmapLoaderTest {
    private val dispatchers = object : CoroutineDispatchers {
        override fun io() = Dispatchers.Unconfined

        override fun default() = Dispatchers.Unconfined

        override fun main() = Dispatchers.Unconfined
    }
    private val results = ArrayList<Any>()
    private val callback = object : BitmapCallback {
        override fun onBitmapLoaded(bitmap: Bitmap) {
            results.add(bitmap)
        }

        override fun onLoadFailed(event: LoadEvent) {
            results.add(event.message)
        }
    }

    /**
     * The store reaches the loader through a lambda, and null stands for a missing cache manager;
     * each loader gets its own scope on the Unconfined dispatcher.
     */
    private fun loader(store: CacheStore?) = MediaBitmapLoader({ store }, CoroutineScope(Dispatchers.Unconfined), dispatchers)

    /**
     * An 8 by 4 PNG, so width and height checks confirm that a decode succeeded.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    @Test
    fun adImageLoadsFromBase64OrFromItsCachedFile() {
        loader(null).loadBitmap(Base64MediaSource(Base64.encodeToString(png(), 0)), "ad", callback)
        // %%% is not valid Base64 and yields the decode failure message.
        loader(null).loadBitmap(Base64MediaSource("%%%"), "ad", callback)
        assertEquals(8, (results[0] as Bitmap).width)
        assertEquals("Can't decode image from base64", results[1])

        val store = CacheStore()
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "img.png").apply { writeBytes(png()) }
        store.files["https://cdn.test/img.png"] = file
        // Only the second URL has a cached file; that file is decoded and recorded in saved under
        // the ad id ad-1.
        loader(store).loadBitmap(UrlMediaSource(listOf("https://cdn.test/other.png", "https://cdn.test/img.png"), MediaDelivery.PROGRESSIVE), "ad-1", callback)
        assertEquals(4, (results[2] as Bitmap).height)
        assertSame(file, store.saved["ad-1"])
    }

    @Test
    fun cachedFileFailuresReachTheCallback() {
        // With no store, the failure names the missing cache manager.
        loader(null).loadBitmap(UrlMediaSource(listOf("https://cdn.test/a.png"), MediaDelivery.PROGRESSIVE), "ad", callback)
        // An undecodable cached file is not saved, and the failure carries no lookup error.
        val store = CacheStore()
        store.files["u"] = File(RuntimeEnvironment.getApplication().cacheDir, "bad.png").apply { writeText("not an image") }
        loader(store).loadBitmap(UrlMediaSource(listOf("u"), MediaDelivery.PROGRESSIVE), "ad", callback)
        assertEquals(listOf("`MediaFileCacheManager` not found, check initialization", "Unknown error"), results)
        assertTrue(store.saved.isEmpty())
    }

    @Test
    fun videoUriIsTheCachedFileOrTheEncodedStreamUrl() = runBlocking {
        val store = CacheStore()
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "v.mp4").apply { writeText("video") }
        store.files["https://cdn.test/v.mp4"] = file
        val loader = loader(store)
        // Progressive delivery resolves to the cached file as a file URI and saves it under the ad
        // id. Streaming delivery returns the URL itself, with the space percent-encoded.
        assertEquals(Uri.fromFile(file), loader.resolveVideoUri(UrlMediaSource(listOf("https://cdn.test/v.mp4"), MediaDelivery.PROGRESSIVE), "ad").getOrThrow())
        assertSame(file, store.saved["ad"])
        assertEquals("https://cdn.test/live%20stream.m3u8", loader.resolveVideoUri(UrlMediaSource(listOf("https://cdn.test/live stream.m3u8"), MediaDelivery.STREAMING), "ad").getOrThrow().toString())
        // An empty URL list throws NoSuchElementException rather than returning a failed Result.
        assertThrows(NoSuchElementException::class.java) { runBlocking { loader.resolveVideoUri(UrlMediaSource(emptyList(), MediaDelivery.STREAMING), "ad") } }
        // The runBlocking body ends on Unit so the test method returns Unit, as JUnit requires.
        Unit
    }
}
