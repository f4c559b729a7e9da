// Stands in for the ad SDK's bitmap loader interface and its result callback.
package loader

import android.graphics.Bitmap
import render.LoadEvent
import source.MediaSource

interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap)

    fun onLoadFailed(event: LoadEvent)
}

interface BitmapLoader {
    fun loadBitmap(mediaSource: MediaSource, mediaSourceHolder: Any, callback: BitmapCallback?)
}
