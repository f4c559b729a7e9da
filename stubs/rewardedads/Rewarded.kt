// Stand-in for an ad SDK's rewarded-ad load listener and the parameters of a load.
package rewardedads

interface AdLoadListener {
    fun onAdLoaded()
}

class AdParams(@JvmField val key: Any?)
