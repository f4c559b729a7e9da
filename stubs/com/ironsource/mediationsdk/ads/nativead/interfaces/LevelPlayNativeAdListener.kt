// Stand-in for ironSource's LevelPlay native ad listener.
package com.ironsource.mediationsdk.ads.nativead.interfaces

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError

interface LevelPlayNativeAdListener {
    fun onAdLoadFailed(nativeAd: LevelPlayNativeAd?, error: IronSourceError?)
}
