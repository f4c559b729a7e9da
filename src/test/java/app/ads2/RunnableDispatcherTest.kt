/*
 * Robolectric tests for RunnableDispatcher, which is built from a kind number, a target and an
 * argument, and does that kind's work when run() is called. The tests group the kinds by SDK and
 * watch the effects through Recorder.calls, a fake event collector, a latch and small callbacks.
 * One unlisted kind, 99, shows the default path, which hides a view and then runs an action.
 */
package app.ads2

import adapters.ListenerAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import app.dispatch3.AudioCallback
import app.dispatch3.DispatchHolder
import audio.AudioComponent
import audio.AudioReleaseTask
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Recorder
import com.inmobi.media.cl
import com.inmobi.media.xi
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import events.EventCollector
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RunnableDispatcherTest {
    @Test
    fun inMobiKindsReachTheirSdkMembers() {
        Recorder.calls.clear()
        // Kind 3 with a string records cl.a(String) and kind 11 records xi.d, and the order of the
        // two entries is checked.
        RunnableDispatcher(3, cl(), "request").run()
        RunnableDispatcher(11, xi(), "url").run()
        assertEquals(listOf("cl.a(String)", "xi.d"), Recorder.calls)
    }

    @Test
    fun audioEventsReachThePlayersAnalyticsCollector() {
        val collector = EventCollector()
        // The holder posts to the main-looper Handler, and its adapter forwards the events to the
        // collector, which keeps what was sent.
        val holder = DispatchHolder(0, Handler(Looper.getMainLooper()), ListenerAdapter(ListenerAdapter.Host(collector)))
        RunnableDispatcher(12, holder, stats.StatsRecord()).run()
        RunnableDispatcher(13, AudioCallback(AudioComponent(holder)), AudioReleaseTask()).run()
        // Kind 12 sends its event at once, but kind 13 posts the release to the holder's handler,
        // so only one event is present before the looper runs.
        assertEquals(listOf(1013), collector.sent.map { it.first })
        shadowOf(Looper.getMainLooper()).idle()
        // After idling the main looper, the posted release has added the second event.
        assertEquals(listOf(1013, 1032), collector.sent.map { it.first })
        // Without a handler the release is not posted.
        RunnableDispatcher(13, AudioCallback(AudioComponent(DispatchHolder(0, null, null))), AudioReleaseTask()).run()
    }

    @Test
    fun otherSdkKindsHandTheirArgumentOn() {
        val latch = CountDownLatch(1)
        var ran = false
        // Kind 18 runs the Runnable and counts the latch down from 1 to 0.
        RunnableDispatcher(18, Runnable { ran = true }, latch).run()
        assertEquals(listOf(true, 0L), listOf(ran, latch.count))
        val controller = com.ironsource.sdk.controller.v_2()
        // Kind 19 hands its argument to the controller's messages list, and kind 26 stores its
        // argument as the setting's value.
        RunnableDispatcher(19, controller, "message").run()
        assertEquals(listOf("message"), controller.messages)
        val setting = com.mbridge.msdk.setting.i_2()
        RunnableDispatcher(26, setting, "value").run()
        assertEquals("value", setting.value)
    }

    @Test
    fun molocoShowFailuresReachTheUnityCallback() {
        val failures = ArrayList<List<String>>()
        val callback = object : MolocoUnityShowCallback {
            override fun onShowEvent(molocoAd: MolocoAd, event: Int) {}
            override fun onFailToShow(molocoAdError: MolocoAdError) {}
            override fun onAdShowFailed(adUnitId: String, message: String) {
                failures.add(listOf(adUnitId, message))
            }
        }
        // Kind 27 treats its argument as an ad unit id and reports the fixed "not loaded" message
        // for it; kind 28 takes both the ad unit id and the message from a MolocoAdError, with the
        // message being error.toString().
        RunnableDispatcher(27, callback, "unit-1").run()
        val error = MolocoAdError("expired", "unit-2")
        RunnableDispatcher(28, callback, error).run()
        assertEquals(listOf(listOf("unit-1", "Ad cannot be shown as it was not loaded"), listOf("unit-2", error.toString())), failures)
    }

    @Test
    fun defaultHidesTheViewThenRunsTheAction() {
        val view = View(RuntimeEnvironment.getApplication())
        var acted = false
        // Kind 99 falls to the default: the view is set to GONE and then the action runs.
        RunnableDispatcher(99, view, { acted = true }).run()
        assertEquals(listOf(View.GONE, true), listOf(view.visibility, acted))
        // A null action must not throw; the view is still hidden.
        RunnableDispatcher(99, view, null).run()
    }
}
