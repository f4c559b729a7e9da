// Stand-in for Coil's bitmap size helper.
package bitmaps

import android.graphics.Bitmap

object BitmapSizes {
    @JvmStatic
    fun allocationByteCount(bitmap: Bitmap): Int = bitmap.allocationByteCount
}
