// Stand-in for the HyBid SDK's advertising-id fetcher and bitmap downloader, which hand results to their listeners.
package net.pubnative.lite.sdk.utils

import android.graphics.Bitmap

class HyBidAdvertisingId(@JvmField val advertisingId: String?, @JvmField val limitTracking: Boolean) {
    fun interface Listener {
        fun onHyBidAdvertisingIdFinish(advertisingId: String?, limitTracking: Boolean)
    }

    companion object {
        @JvmStatic
        fun b(id: HyBidAdvertisingId, listener: Listener) = listener.onHyBidAdvertisingIdFinish(id.advertisingId, id.limitTracking)
    }
}

class PNBitmapDownloader(@JvmField val listener: Listener) {
    interface Listener {
        fun onDownloadFinish(bitmap: Bitmap?)

        fun onDownloadFailed(error: Exception)
    }

    companion object {
        @JvmStatic
        fun a(downloader: PNBitmapDownloader, bitmap: Bitmap?) = downloader.listener.onDownloadFinish(bitmap)

        @JvmStatic
        fun b(downloader: PNBitmapDownloader, error: Exception) = downloader.listener.onDownloadFailed(error)
    }
}
