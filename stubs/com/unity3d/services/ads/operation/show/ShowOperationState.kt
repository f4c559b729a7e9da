// Stand-in for the Unity Ads show operation state (plain).
package com.unity3d.services.ads.operation.show

import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class ShowOperationState(@JvmField val placementId: String?, @JvmField val listener: IUnityAdsShowListener?) {
    companion object {
        /** Tells the show listener the placement started showing. */
        @JvmStatic
        fun b(state: ShowOperationState?, placementId: String?) {
            state?.listener?.onUnityAdsShowStart(placementId)
        }

        /** Tells the show listener how the show ended. */
        @JvmStatic
        fun d(state: ShowOperationState?, completion: UnityAds.UnityAdsShowCompletionState?) {
            state?.listener?.onUnityAdsShowComplete(state.placementId, completion)
        }
    }
}
