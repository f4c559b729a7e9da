// Stand-in for the BidMachine SDK's network initialization callbacks and its ad object's viewability parts.
package io.bidmachine

interface NetworkInitializationCallback {
    fun onSuccess()

    fun onFail(error: String)
}

interface InternalNetworkInitializationCallback {
    fun onSuccess(adapter: NetworkAdapter)

    fun onFail(adapter: NetworkAdapter, error: String)
}

open class AdObjectImpl(@JvmField val adProcessCallback: AdProcessCallback, @JvmField val unifiedAd: UnifiedAd) {
    interface UnifiedAd {
        fun e(viewable: Boolean)
    }
}
