/*
 * Tests SemaphoreGate.decode end to end on real JPEG bytes with native graphics, so sampling, EXIF
 * rotation and mirroring act on actual pixels. The gate helper wraps any InputStream in a
 * BufferedInput-backed FileCache and pairs it with decode options and a PermitSemaphore,
 * defaulting to a 100x100 target and one permit. Results are read back as bitmaps and checked by
 * size and by sampled colours, while the failure and concurrency tests watch the semaphore's
 * available count.
 */
package cache

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import imaging.DecodeOptions
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import meta.Storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import storage.BufferedInput
import sync.PermitSemaphore

/** SemaphoreGate.decode runs the bitmap decoder (DispatchAction 2) over a FileCache's source under a permit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapDecodeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dir = context.cacheDir

    /** A 400x200 JPEG whose left half is red, with the given EXIF orientation. */
    private fun jpeg(orientation: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        // Paints x 0 to 199, the left half, red over the blue background.
        for (x in 0 until 200) for (y in 0 until 200) bitmap.setPixel(x, y, Color.RED)
        val file = File(dir, "img.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The orientation is written into the saved file's EXIF, so decode has to read it from the
        // stream.
        ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$orientation"); saveAttributes() }
        // Every call rewrites the same img.jpg and returns its bytes.
        return file.readBytes()
    }

    /**
     * Tests override the last two defaults when they need a different size argument or a limiter
     * they can inspect.
     */
    private fun gate(input: InputStream, size: j4.f_2 = j4.f_2(100, 100), limiter: PermitSemaphore = PermitSemaphore(1)) =
        SemaphoreGate(FileCache(BufferedInput(input), dir, Storage()), DecodeOptions(context, null, size, 1, false, false, true), limiter)

    /**
     * Assumes the result wraps a BitmapDrawable; any other drawable fails the cast.
     */
    private fun bitmapOf(result: DecodeResult) = (result.drawable as BitmapDrawable).bitmap

    @Test
    fun decodeSamplesAndRotatesByExif() = runBlocking {
        // Turned upright the image is 200x400: a 100x100 fill target samples by 2 (min of 2 and 4), no further scale.
        val result = gate(ByteArrayInputStream(jpeg(ExifInterface.ORIENTATION_ROTATE_90))).decode()
        val bitmap = bitmapOf(result)
        assertTrue(result.isSampled)
        assertEquals(100, bitmap.width)
        assertEquals(200, bitmap.height)
        // The red left half of the source is on top after a clockwise quarter turn.
        assertTrue(Color.red(bitmap.getPixel(50, 20)) > 200)
        assertTrue(Color.blue(bitmap.getPixel(50, 180)) > 200)
    }

    @Test
    fun decodeAtOriginalSizeMirrorsByExif() = runBlocking {
        // Passing j4.f_2.c in place of the 100x100 target produces an unsampled, 400-pixel-wide
        // result.
        val result = gate(ByteArrayInputStream(jpeg(ExifInterface.ORIENTATION_FLIP_HORIZONTAL)), j4.f_2.c).decode()
        val bitmap = bitmapOf(result)
        assertFalse(result.isSampled)
        assertEquals(400, bitmap.width)
        // After the horizontal flip the red half sits on the right: x = 50 reads blue and x = 350
        // reads red.
        assertTrue(Color.blue(bitmap.getPixel(50, 100)) > 200)
        assertTrue(Color.red(bitmap.getPixel(350, 100)) > 200)
    }

    @Test
    fun readFailureAndUndecodableDataThrowAndReturnThePermit() = runBlocking {
        val limiter = PermitSemaphore(1)
        val failing = object : InputStream() {
            // Fails on the first read, so decode fails before any bitmap exists.
            override fun read(): Int = throw IOException("disk gone")
        }
        // The IOException surfaces unchanged, message included.
        assertEquals("disk gone", assertThrows(IOException::class.java) { runBlocking { gate(failing, limiter = limiter).decode() } }.message)
        val garbage = assertThrows(IllegalStateException::class.java) {
            // 64 bytes of 7 are not an image; the decoder returns null, and decode turns that into
            // an IllegalStateException.
            runBlocking { gate(ByteArrayInputStream(ByteArray(64) { 7 }), limiter = limiter).decode() }
        }
        assertTrue(garbage.message!!.startsWith("BitmapFactory returned a null bitmap"))
        // Both failures gave their permit back.
        assertEquals(1, limiter.available)
    }

    @Test
    fun decodesRunOneAtATimeUnderOnePermit() = runBlocking {
        val bytes = jpeg(ExifInterface.ORIENTATION_NORMAL)
        val active = AtomicInteger()
        val most = AtomicInteger()
        // Each stream counts as active from its first read until it is closed.
        fun tracked() = object : InputStream() {
            val data = ByteArrayInputStream(bytes)
            var started = false

            override fun read(): Int {
                if (!started) {
                    started = true
                    // most keeps the peak value that active reached.
                    most.accumulateAndGet(active.incrementAndGet(), ::maxOf)
                    // The pause widens the window in which a second decode would overlap if the
                    // permit allowed it.
                    Thread.sleep(30)
                }
                return data.read()
            }

            override fun close() {
                active.decrementAndGet()
            }
        }
        val limiter = PermitSemaphore(1)
        (1..4).map { async(Dispatchers.IO) { gate(tracked(), limiter = limiter).decode() } }.awaitAll()
        // A peak of 1 across four concurrent decodes shows the single permit let only one read at
        // a time.
        assertEquals(1, most.get())
        assertEquals(1, limiter.available)
    }

    @Test
    fun fileCacheRejectsAFileAndFailsOnceClosed() {
        // A path that is a file rather than a directory is refused.
        assertThrows(IllegalArgumentException::class.java) { FileCache(null, File(dir, "img.jpg").apply { writeText("x") }, Storage()) }
        var closed = false
        val cache = FileCache(BufferedInput(object : InputStream() {
            override fun read() = -1

            override fun close() {
                closed = true
            }
        }), dir, Storage())
        cache.close()
        // Closing the cache closes its input stream.
        assertTrue(closed)
        // Any access after close fails with the message "closed".
        assertEquals("closed", assertThrows(IllegalStateException::class.java) { cache.getDiskCache() }.message)
    }
}
