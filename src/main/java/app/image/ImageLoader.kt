/*
 * Suspends the caller until ImageManager finishes loading the Uri, then returns the image as
 * Base64 PNG text via BitmapEncodingListener.
 */
package app.image

import android.app.Activity
import android.net.Uri
import com.google.android.gms.common.images.ImageManager
import kotlinx.coroutines.suspendCancellableCoroutine

object ImageLoader {
    suspend fun awaitImage(activity: Activity, address: Uri): String = suspendCancellableCoroutine {
        val imageManager = ImageManager.create(activity)
        imageManager.loadImage(BitmapEncodingListener(it), address)
    }
}
