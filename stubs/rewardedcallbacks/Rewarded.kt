// Stand-in for an ad SDK's loaded rewarded ad and a rewarded show with its listener.
package rewardedcallbacks

open class LoadedAd

class RewardedShow(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onUserEarnedReward()
    }
}
