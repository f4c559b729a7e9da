// Stand-in for the AppLovin MAX mediation adapters' callbacks (plain: rewards and bid tokens go to the MAX listener).
package com.applovin.mediation.adapters

import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.moloco.sdk.publisher.MolocoAdError

class MolocoMediationAdapter {
    companion object {
        @JvmStatic fun h(adapter: MolocoMediationAdapter?, listener: MaxSignalCollectionListener?, token: String, error: MolocoAdError.ErrorType?) =
            listener?.onSignalCollected(token)
    }
}

class UnityAdsMediationAdapter {
    companion object {
        @JvmStatic fun a(adapter: UnityAdsMediationAdapter?, listener: MaxSignalCollectionListener?, token: String?) =
            listener?.onSignalCollected(token)
    }
}

open class GoogleMediationAdapter {
    @JvmField var rewarded: RewardItem? = null

    companion object {
        @JvmStatic fun a(adapter: GoogleMediationAdapter?, unitId: String?, item: RewardItem) { adapter?.rewarded = item }
    }
}

class GoogleAdManagerMediationAdapter : GoogleMediationAdapter() {
    companion object {
        @JvmStatic fun a(adapter: GoogleAdManagerMediationAdapter?, unitId: String?, item: RewardItem) { adapter?.rewarded = item }
    }
}
