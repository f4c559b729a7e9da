// Stand-in for the Moloco SDK's Unity bridge callback: show events by code and show failures.
package com.moloco.sdk.internal.unity_bridge

import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

interface MolocoUnityShowCallback {
    fun onShowEvent(molocoAd: MolocoAd, event: Int)

    fun onFailToShow(molocoAdError: MolocoAdError)

    fun onAdShowFailed(adUnitId: String, message: String)
}
