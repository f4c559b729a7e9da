// Stand-in for the PubMatic SDK's image download manager listener.
package com.pubmatic.sdk.common.utility

class POBImageDownloadManager {
    interface POBImageDownloadListener {
        fun onComplete(imageMap: Map<String, android.graphics.Bitmap>)
    }
}
