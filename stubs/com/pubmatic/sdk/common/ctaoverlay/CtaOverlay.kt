// Stand-in for the PubMatic SDK's CTA overlay data and its handler's timeout.
package com.pubmatic.sdk.common.ctaoverlay

class POBCTAOverlayData

class POBCTAOverlayHandler {
    @JvmField var images: Map<String, android.graphics.Bitmap>? = null

    companion object {
        @JvmStatic
        fun c(handler: POBCTAOverlayHandler) {}

        /** Keeps the CTA images downloaded for the overlay's URL. */
        @JvmStatic
        fun d(url: String?, handler: POBCTAOverlayHandler?, images: Map<String, android.graphics.Bitmap>) {
            handler?.images = images
        }
    }
}
