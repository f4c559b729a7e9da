// Stand-in for the PubMatic SDK's interstitial renderer: its CTA overlay data handling.
package com.pubmatic.sdk.openwrap.core.interstitial

import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayData

class POBInterstitialRenderer {
    companion object {
        @JvmStatic
        fun b(renderer: POBInterstitialRenderer, data: POBCTAOverlayData?) {}
    }
}
