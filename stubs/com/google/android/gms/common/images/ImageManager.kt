// Stand-in for Play services' ImageManager: loads the image at a content or file URI and hands it to the
// listener on the main thread (null when it can't be read).
package com.google.android.gms.common.images

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper

class ImageManager private constructor(private val context: Context) {
    fun interface OnImageLoadedListener {
        fun onImageLoaded(uri: Uri, drawable: Drawable?, isRequestedDrawable: Boolean)
    }

    fun loadImage(listener: OnImageLoadedListener, uri: Uri) {
        val bitmap = try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        val drawable = bitmap?.let { BitmapDrawable(context.resources, it) }
        Handler(Looper.getMainLooper()).post { listener.onImageLoaded(uri, drawable, true) }
    }

    companion object {
        fun create(context: Context): ImageManager = ImageManager(context.applicationContext)
    }
}
