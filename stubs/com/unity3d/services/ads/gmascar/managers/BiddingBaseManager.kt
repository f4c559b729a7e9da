// Stand-in for the Unity Ads bidding manager (plain: keeps the signals or the failure it is told).
package com.unity3d.services.ads.gmascar.managers

import com.unity3d.services.ads.gmascar.models.BiddingSignals

class BiddingBaseManager {
    @JvmField var signals: BiddingSignals? = null
    @JvmField var failure: String? = null

    companion object {
        @JvmStatic
        fun a(manager: BiddingBaseManager?, signals: BiddingSignals?) {
            manager?.signals = signals
        }

        @JvmStatic
        fun b(manager: BiddingBaseManager?, message: String?) {
            manager?.failure = message
        }
    }
}
