/*
 * Drives plugin and ad-SDK glue through a Robolectric-built MainActivity and its embedded engine.
 * Method calls are encoded with the standard method codec and sent on binary channels the way the
 * Dart side sends them. The helper only sees replies that arrive before send returns. The tests
 * cover platform view creation and per-view channels, a consent-flow reply, store-result handling
 * in two ad activities (checked through their log output), and how CallbackAdapter updates a
 * StatsCollector.
 */
package adapters

import analytics.StatsCollector
import android.app.Activity
import android.content.Intent
import com.applovin.applovin_max.AppLovinMAXAdView
import com.applovin.applovin_max.AppLovinMAXNativeAdView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import decoding.DecoderStats
import loading.LoadData
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import player.LegacySnapshot
import studio.powerplay.tycoonwrapper.MainActivity

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    /**
     * The engine comes from a fully set-up activity, so its plugins and channels are registered
     * before any call is sent.
     */
    private val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().getFlutterEngine()!!

    /** Sends a method call as the Dart side does; returns the decoded reply ("not implemented" for none). */
    private fun call(channel: String, method: String, args: Any? = null): Any? {
        // The value stays "no reply" if the reply callback has not run by the time send returns.
        var reply: Any? = "no reply"
        engine.executor.send(channel, StandardMethodCodec.encodeMethodCall(ChannelMethodCall(method, args))) {
            // A null reply buffer means no handler took the method; the helper maps it to a marker
            // string.
            reply = if (it == null) "not implemented" else StandardMethodCodec.decodeEnvelope(it)
        }
        return reply
    }

    @Test
    fun maxBannerAndNativeViewsCreatedByDartAnswerTheirMethodCalls() {
        // Creating a platform view replies with its id. The view type picks the view class, and
        // the id becomes part of the view's channel name, as in adview_7.
        assertEquals(7L, call("flutter/platform_views", "create", mapOf("id" to 7, "viewType" to "applovin_max/adview")))
        call("flutter/platform_views", "create", mapOf("id" to 8, "viewType" to "applovin_max/nativeadview"))
        val banner = engine.platformViewsController.views[7] as AppLovinMAXAdView
        assertTrue(engine.platformViewsController.views[8] is AppLovinMAXNativeAdView)

        // Calls are routed per view: the banner handles stopAutoRefresh and turns auto refresh off
        // but does not handle renderAd, and the native view handles loadAd but not
        // stopAutoRefresh.
        assertEquals(null, call("applovin_max/adview_7", "stopAutoRefresh"))
        assertFalse(banner.autoRefresh)
        assertEquals("not implemented", call("applovin_max/adview_7", "renderAd"))
        assertEquals(null, call("applovin_max/nativeadview_8", "loadAd"))
        assertEquals("not implemented", call("applovin_max/nativeadview_8", "stopAutoRefresh"))
    }

    @Test
    fun consentFlowCompletionIsRepliedToDart() {
        val reply = call("applovin_max", "showCmpForExistingUser")
        // With no consent-platform SDK integrated, the flow replies with code 2, a message,
        // cmpCode -1 and a null cmpMessage.
        assertEquals(mapOf("code" to 2, "message" to "No CMP SDK is integrated", "cmpCode" to -1, "cmpMessage" to null), reply)
    }

    /**
     * Starts a view intent for a result and feeds back RESULT_CANCELED with no data, as when the
     * user returns from the store page.
     */
    private fun returnFromStore(activityClass: Class<out Activity>) {
        val activity = Robolectric.buildActivity(activityClass).setup().get()
        val store = Intent(Intent.ACTION_VIEW)
        activity.startActivityForResult(store, 1)
        shadowOf(activity).receiveResult(store, Activity.RESULT_CANCELED, null)
    }

    @Test
    fun molocoStoreResultsReachTheInstaller() {
        returnFromStore(MraidActivity::class.java)
        // Each activity logs under its own tag, so the two sets of messages stay apart.
        assertEquals(listOf("Store page closed"), ShadowLog.getLogsForTag("MraidActivity").map { it.msg })

        returnFromStore(VastActivity::class.java)
        // The second activity also logs the result code (0 for RESULT_CANCELED) and the null data
        // before the close message.
        assertEquals(
            listOf("Activity result received: resultCode=0", "Activity result received: resultData=null", "Store page closed"),
            ShadowLog.getLogsForTag("VastActivity").map { it.msg })
    }

    @Test
    fun playbackStatsEventsUpdateTheCollector() {
        val collector = StatsCollector()
        // A load event records its data type on the collector.
        CallbackAdapter(null, null, LoadData(2), null, false).invoke(collector)
        assertEquals(2, collector.lastDataType)

        // Decoder counts add up over deliveries.
        CallbackAdapter(DecoderStats(3, 1), 5).invoke(collector)
        CallbackAdapter(DecoderStats(4, 0), 5).invoke(collector)
        // The counts accumulate rather than replace: dropped 3 + 4 = 7 and skipped 1 + 0 = 1.
        assertEquals(listOf(7, 1), listOf(collector.droppedTotal, collector.skippedTotal))

        val snapshot = LegacySnapshot()
        CallbackAdapter(null, snapshot, 3).invoke(collector)
        // A snapshot event stores the same snapshot object that was passed in.
        assertEquals(snapshot, collector.lastSnapshot)
    }
}
