/*
 * Forwards interstitial show events to the Unity callback, posting each one onto the given Handler
 * so the callback runs on that handler's thread. Success, hide and click are wrapped in a
 * ShowEventRunnable with an integer event code. Failure calls onFailToShow instead.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import android.os.Handler
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

internal class UnityInterstitialShowListener(
    private val handler: Handler,
    private val callback: MolocoUnityShowCallback,
) : InterstitialAdShowListener {
    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        handler.post(ShowEventRunnable(callback, molocoAd, EVENT_IMPRESSION))
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        // Failure carries an error rather than an ad, so it skips ShowEventRunnable.
        handler.post { callback.onFailToShow(molocoAdError) }
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        handler.post(ShowEventRunnable(callback, molocoAd, EVENT_HIDE))
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        handler.post(ShowEventRunnable(callback, molocoAd, EVENT_CLICK))
    }

    /**
     * These codes are passed to ShowEventRunnable so it can tell impression, hide and click apart.
     */
    companion object {
        private const val EVENT_CLICK = 1
        private const val EVENT_HIDE = 0
        private const val EVENT_IMPRESSION = 2
    }
}
