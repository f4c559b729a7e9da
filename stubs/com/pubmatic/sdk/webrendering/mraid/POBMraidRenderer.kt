// Stand-in for the PubMatic SDK's MRAID renderer: its CTA overlay data listener and handling.
package com.pubmatic.sdk.webrendering.mraid

import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayData

class POBMraidRenderer {
    interface POBCTAOverlayDataListener {
        fun onCTAOverlayDataReceived(data: POBCTAOverlayData?)
    }

    companion object {
        @JvmStatic
        fun c(renderer: POBMraidRenderer, data: POBCTAOverlayData?) {}
    }
}
