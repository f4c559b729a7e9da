// Stand-in for an image library's loader (obfuscated ec): delivers a decoded bitmap to the callback it was built with.
package ec

import android.graphics.Bitmap

class ImageLoader(private val onBitmap: (Bitmap) -> Unit) {
    companion object {
        @JvmStatic
        fun deliver(loader: ImageLoader, bitmap: Bitmap) = loader.onBitmap(bitmap)
    }
}
