// Stand-in for the PubMatic SDK's CTA overlay data and its handler's timeout.
package com.pubmatic.sdk.common.ctaoverlay

class POBCTAOverlayData

class POBCTAOverlayHandler {
    companion object {
        @JvmStatic
        fun c(handler: POBCTAOverlayHandler) {}
    }
}
