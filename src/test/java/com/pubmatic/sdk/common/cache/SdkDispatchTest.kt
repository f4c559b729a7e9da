/*
 * Checks DispatchRunnable kinds 0 to 12 and 18, each of which hands a posted value to an ad SDK
 * listener or object. The run helper builds and runs one runnable at a time on the test thread.
 * The listener stubs append a line to the shared calls list, so a single ordered assertion per
 * test shows both that each kind reached its target and in which order. Kinds that change an
 * object's state instead of calling back are checked through that object's fields.
 */
package com.pubmatic.sdk.common.cache

import android.graphics.Bitmap
import android.view.View
import androidx.media3.ui.PlayerView
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.LevelPlayNativeAdListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.y5_2
import com.pubmatic.sdk.crashanalytics.POBCrashAnalytics
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.pubmatic.sdk.common.view.cta.POBCTAOverlayDragAnimator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkDispatchTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared by the stubs within a test; JUnit 4 creates a new instance for each test method, so
     * every test starts with an empty list.
     */
    private val calls = mutableListOf<String>()

    /**
     * Runs the dispatch synchronously, so every callback has already fired when the helper
     * returns.
     */
    private fun run(kind: Int, target: Any?, options: Any?) = DispatchRunnable(kind, target, options).run()

    /** Unity and ironSource callbacks (kinds 3, 4, 7 to 10) reach the listener with the value the SDK posted. */
    @Test
    fun unityCallbacksReachTheirListeners() {
        val show = object : IUnityAdsShowListener {
            override fun onUnityAdsShowStart(placementId: String?) { calls += "start $placementId" }
            override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
                calls += "complete $placementId $state"
            }
        }
        // The operation state holds the placement id and the show listener, and kinds 7 and 8
        // reach that listener through it.
        val state = ShowOperationState("rewarded", show)
        run(3, mapOf("url" to "store://app"), y5_2 { calls += "store $it" })
        run(4, object : IUnityAdsLoadListener { override fun onUnityAdsAdLoaded(placementId: String?) { calls += "loaded $placementId" } }, "banner")
        run(7, state, "rewarded")
        // Kind 8 forwards the completion state together with the placement id kept in the
        // operation state, giving "complete rewarded COMPLETED".
        run(8, state, UnityAds.UnityAdsShowCompletionState.COMPLETED)
        run(9, object : InitializationListener { override fun onSdkInitializationFailed(message: String?) { calls += "sdk $message" } }, "no network")
        // Kind 10 is posted only a message, yet the listener also receives INTERNAL_ERROR, so that
        // error value comes from the dispatch itself.
        run(10, object : IUnityAdsInitializationListener {
            override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) { calls += "init $error $message" }
        }, "bad id")
        assertEquals(
            listOf("store {url=store://app}", "loaded banner", "start rewarded", "complete rewarded COMPLETED",
                "sdk no network", "init INTERNAL_ERROR bad id"),
            calls,
        )
    }

    /** PubMatic's user agent (0), InMobi's init result (12, an Error only with a message) and LevelPlay's load failure (18). */
    @Test
    fun sdkResultsReachTheirListeners() {
        // Kind 0 reads the user agent held by the cache manager, built here with UA/1, and gives
        // it to the listener.
        run(0, POBCacheManager("UA/1"), object : POBCacheManager.UserAgentListener {
            override fun onUserAgentReceived(userAgent: String?) { calls += "ua $userAgent" }
        })
        val inMobi = object : SdkInitializationListener {
            override fun onInitializationComplete(error: Error?) { calls += "inmobi ${error?.message}" }
        }
        // With null, the listener gets a null Error; with a string, it gets an Error carrying that
        // string as its message.
        run(12, inMobi, null)
        run(12, inMobi, "account id invalid")
        val ad = LevelPlayNativeAd()
        val error = IronSourceError(509, "no fill")
        // The listener is set on the ad, and kind 18 reports the failure through it with the ad
        // itself as nativeAd, which the assertSame inside the callback checks.
        ad.listener = object : LevelPlayNativeAdListener {
            override fun onAdLoadFailed(nativeAd: LevelPlayNativeAd?, error: IronSourceError?) {
                assertSame(ad, nativeAd)
                calls += "levelplay ${error?.errorCode}"
            }
        }
        run(18, ad, error)
        // The error code 509 given to IronSourceError above arrives unchanged.
        assertEquals(listOf("ua UA/1", "inmobi null", "inmobi account id invalid", "levelplay 509"), calls)
    }

    /** Kinds that hand an SDK object its state: the drag settles (1), analytics starts (2), signals (5, 6), player image (11). */
    @Test
    fun sdkObjectsTakeWhatIsPosted() {
        val view = View(context).apply { translationX = 40f; translationY = -12f }
        // Kind 1 resets the view's translations from 40 and -12 to zero on both axes.
        run(1, POBCTAOverlayDragAnimator(), view)
        assertEquals(0f, view.translationX)
        assertEquals(0f, view.translationY)
        val analytics = POBCrashAnalytics()
        // Here the context is the target and the analytics object is the argument; the run stores
        // the context in analytics.context.
        run(2, context, analytics)
        assertSame(context, analytics.context)
        val manager = BiddingBaseManager()
        val signals = BiddingSignals()
        run(5, manager, signals)
        // Kinds 5 and 6 write different fields of the same manager, so the signals from kind 5
        // survive the failure text from kind 6.
        run(6, manager, "timeout")
        assertSame(signals, manager.signals)
        assertEquals("timeout", manager.failure)
        val player = PlayerView(context)
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        // Kind 11 sets the bitmap as the PlayerView's image, checked by identity.
        run(11, player, bitmap)
        assertSame(bitmap, player.image)
    }
}
