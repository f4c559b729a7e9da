// Stand-in for the palette library's pieces under renamed names: its sampling configuration and the pixel reader.
package app.palette

import android.graphics.Bitmap
import android.graphics.Rect

class PaletteConfig(@JvmField val defaultColor: Int, @JvmField val sampleSize: Int, @JvmField val stepStart: Float, @JvmField val stepEnd: Float)

class BitmapPixelReader {
    fun readPixels(bitmap: Bitmap, region: Rect): IntArray {
        val pixels = IntArray(region.width() * region.height())
        bitmap.getPixels(pixels, 0, region.width(), region.left, region.top, region.width(), region.height())
        return pixels
    }
}
