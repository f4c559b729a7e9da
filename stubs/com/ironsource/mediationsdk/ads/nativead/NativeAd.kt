// Stand-in for ironSource's LevelPlay native ad classes (plain).
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.ads.nativead.interfaces.LevelPlayNativeAdListener
import com.ironsource.mediationsdk.logger.IronSourceError

class AdapterNativeAdData
class LevelPlayNativeAd {
    @JvmField var listener: LevelPlayNativeAdListener? = null

    companion object {
        /**
         * Empty body: it stores nothing and calls no listener, unlike e below.
         */
        @JvmStatic fun b(p: LevelPlayNativeAd?, d: AdapterNativeAdData?, b: AdapterNativeAdViewBinder?, i: AdInfo?) {}

        /** Tells the ad's listener the load failed. */
        @JvmStatic fun e(p: LevelPlayNativeAd?, error: IronSourceError?) { p?.listener?.onAdLoadFailed(p, error) }
    }
}
