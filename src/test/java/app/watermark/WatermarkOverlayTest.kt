/*
 * Checks WatermarkOverlay in two roles: as a view decorator that loads an image file into a tiled
 * foreground, and as a composable badge run through the test Composer. The first test writes a
 * real PNG to the cache directory so that loading succeeds, then repeats with an absent path to
 * confirm the view is left bare. The second follows one Composer through a first composition, a
 * forced recompose and a repeated plain call.
 */
package app.watermark

import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.compose2.ComposableContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import runtime.Composer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WatermarkOverlayTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun overlayTilesTheWatermarkOverTheView() {
        val file = File(context.cacheDir, "mark.png")
        // An 8x8 ARGB image is enough here; PNG is lossless, so the quality argument of 100 has no
        // effect on the output.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val view = View(context)
        WatermarkOverlay(file.path, 1).applyOverlay(view)
        val drawable = view.foreground as BitmapDrawable
        assertEquals(Shader.TileMode.REPEAT, drawable.tileModeX)
        assertEquals(Shader.TileMode.REPEAT, drawable.tileModeY)
        assertEquals("Watermark Overlay", view.contentDescription)

        val plain = View(context)
        // No file is ever written under this name, so loading fails and no foreground is set.
        WatermarkOverlay(File(context.cacheDir, "missing.png").path, 2).applyOverlay(plain)
        assertNull(plain.foreground)
    }

    @Test
    fun badgeComposesRestartsAndSkipsWhenUnchanged() {
        val shown = ArrayList<Any?>()
        val content = ComposableContent { args, _, _ -> shown.add(args.single()) }
        val overlay = WatermarkOverlay("badge.png", 0)
        // The badge key is the path behind a fixed prefix, and the same key is what the composer
        // records and what the content receives.
        assertEquals("UnityScarbadge.png", overlay.getSql())

        val composer = Composer()
        overlay.Content(content, composer, 0)
        assertEquals(listOf("ImageOverlay", "UnityScarbadge.png", 48), composer.calls.single())
        assertEquals(listOf<Any?>("UnityScarbadge.png"), shown)

        // The restart scope reruns the badge even though nothing reports a change.
        composer.recompose()
        assertEquals(2, shown.size)
        // A plain call on an unchanged composition is skipped.
        overlay.Content(content, composer, 0)
        assertEquals(2, shown.size)
    }
}
