// Stand-in for the Unity Ads implementation (plain).
package com.unity3d.services.ads

import com.unity3d.ads.IUnityAdsLoadListener

class UnityAdsImplementation {
    companion object {
        /** Tells the load listener the placement has loaded. */
        @JvmStatic
        fun c(listener: IUnityAdsLoadListener?, placementId: String?) {
            listener?.onUnityAdsAdLoaded(placementId)
        }
    }
}
