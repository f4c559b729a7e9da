/*
 * Bridges an ImageManager load callback to a suspended coroutine by turning the delivered drawable
 * into Base64 text and resuming the waiting continuation with it.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import com.google.android.gms.common.images.ImageManager
import java.io.ByteArrayOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// Resumes the continuation with the loaded image as a Base64-encoded PNG, or "" when nothing was loaded
class BitmapEncodingListener(private val continuation: CancellableContinuation<String>) : ImageManager.OnImageLoadedListener {
    override fun onImageLoaded(uri: Uri, drawable: Drawable?, isRequestedDrawable: Boolean) {
        val result = if (drawable != null) {
            // A drawable that is not a BitmapDrawable gives a null bitmap, so nothing is
            // compressed and the empty byte array encodes to an empty string.
            val bitmap = (drawable as? BitmapDrawable)?.bitmap
            val pngOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 is ignored by compress.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, pngOutputStream)
            Base64.encodeToString(pngOutputStream.toByteArray(), Base64.DEFAULT)
        } else ""
        continuation.resume(result)
    }
}
