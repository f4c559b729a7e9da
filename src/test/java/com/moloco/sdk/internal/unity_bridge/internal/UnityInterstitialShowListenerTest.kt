/*
 * Checks that the interstitial show listener forwards each event to the Unity callback by posting
 * it to the given handler instead of calling it directly. Success, click and hide arrive as
 * integer codes through onShowEvent, and a show failure arrives through onFailToShow with its
 * description.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import android.os.Handler
import android.os.Looper
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnityInterstitialShowListenerTest {
    @Test
    fun showEventsReachTheUnityCallbackAsCodesOnTheHandlersThread() {
        val seen = mutableListOf<Any>()
        val callback = object : MolocoUnityShowCallback {
            override fun onShowEvent(molocoAd: MolocoAd, event: Int) { seen += event }
            override fun onFailToShow(molocoAdError: MolocoAdError) { seen += molocoAdError.description }
            override fun onAdShowFailed(adUnitId: String, message: String) {}
        }
        val ad = object : MolocoAd { override val adUnitId = "unit" }
        val listener = UnityInterstitialShowListener(Handler(Looper.getMainLooper()), callback)
        // Pausing the main looper keeps posted runnables queued, so the first assertion proves
        // that nothing is delivered on the calling thread.
        shadowOf(Looper.getMainLooper()).pause()

        listener.onAdShowSuccess(ad)
        listener.onAdClicked(ad)
        listener.onAdHidden(ad)
        listener.onAdShowFailed(MolocoAdError("expired"))
        assertEquals(emptyList<Any>(), seen)

        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the events arrive in the order they were posted: success gives 2, click
        // gives 1, hide gives 0, then the failure description.
        assertEquals(listOf(2, 1, 0, "expired"), seen)
    }
}
