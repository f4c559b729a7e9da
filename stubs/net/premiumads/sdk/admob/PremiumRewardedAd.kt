// Stand-in for the PremiumAds AdMob adapter's rewarded ad: the app's reward listener (c).
package net.premiumads.sdk.admob

import com.google.android.gms.ads.OnUserEarnedRewardListener

class PremiumRewardedAd {
    @JvmField var c: OnUserEarnedRewardListener? = null
}
