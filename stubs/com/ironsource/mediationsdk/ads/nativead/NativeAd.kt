// Stand-in for ironSource's LevelPlay native ad classes (plain).
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

class AdapterNativeAdData
class LevelPlayNativeAd {
    companion object { @JvmStatic fun b(p: LevelPlayNativeAd?, d: AdapterNativeAdData?, b: AdapterNativeAdViewBinder?, i: AdInfo?) {} }
}
