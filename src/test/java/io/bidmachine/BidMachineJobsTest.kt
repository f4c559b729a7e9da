/*
 * Robolectric tests for the SDK's background jobs: session-based BMIFV rotation, activity
 * tracking, install-referrer capture, expiry timers, releasing a fetched request, task runnables,
 * device fields and callback notifiers. Most tests drive the code through the main looper. They
 * idle it, or move its fake clock forward, so that posted work runs before the assertions. Several
 * tests touch process-wide state such as SessionManager, Event.listeners,
 * BidMachineFetcher.fetched and InstallReferrerClient.storeDetails, so the order of tests can
 * matter. The referrer test puts its stub details back when it ends.
 */
package io.bidmachine

import android.app.Activity
import android.os.Looper
import app.ads.SessionStartObserver
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.moloco.sdk.internal.error.crash.DelegateWrapper
import com.moloco.sdk.internal.publisher.G_2
import events.Event
import media.LoadInfo
import media.PeriodId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BidMachineJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bmifvRotatesWhenItsSessionTtlRunsOut() {
        // A TTL of two sessions: once the observer has a context, each session start counts
        // against it.
        val store = SessionStartObserver().apply { ttlSessionCount = 2 }
        SessionManager.get().addObserver(store)
        SessionManager.get().startSession() // no context yet: ignored
        assertNull(store.bmifv)
        store.context = context
        // Seeds a stored id with two sessions left. The next start spends one and leaves
        // store.bmifv null. The start after that exhausts the count, so a new id replaces first
        // and the remaining count resets to the TTL of 2.
        val first = BidMachineSharedPreferenceKt.generateBMIFV(context, 2)
        SessionManager.get().startSession()
        assertNull(store.bmifv)
        SessionManager.get().startSession()
        assertNotEquals(first, store.bmifv)
        assertEquals(2, BidMachineSharedPreferenceKt.getBMIFVTtlSessionCountRemaining(context))
    }

    @Test
    fun activityTrackerKeepsTheResumedActivityAndPostsAppEvents() {
        val seen = ArrayList<Int>()
        // Collects the codes of app events posted through Event; the listener expects each code to
        // be an Int.
        Event.listeners.add { seen.add(it as Int) }
        context.registerActivityLifecycleCallbacks(ActivityTracker())
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // After setup the tracker exposes the resumed activity through
        // device.ByteDecoder.currentActivity, a reference read with get().
        assertSame(controller.get(), device.ByteDecoder.currentActivity!!.get())
        controller.pause()
        // App events are posted to the main looper, so they only arrive once it is idled; pausing
        // the activity yields the codes 17 and 18 in that order.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(17, 18), seen)
    }

    @Test
    fun installReferrerIsKeptOnlyWhenItCarriesData() {
        val provider = InstallInfoProvider()
        // The default stub details carry no referrer, so initialize leaves installInfo null.
        provider.initialize(context)
        assertNull(provider.installInfo)
        // Once the stubbed client returns a referrer, installInfo is filled during initialize, but
        // the copy under install_referrer in the shared preferences is written by posted work,
        // hence the idle before reading it.
        InstallReferrerClient.storeDetails = ReferrerDetails(installReferrer = "utm_source=x")
        provider.initialize(context)
        assertEquals("utm_source=x", provider.installInfo!!.installReferrer)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("utm_source=x", G_2.a(context).getString("install_referrer", null))
        // Resets the static stub so later tests see a client with empty details again.
        InstallReferrerClient.storeDetails = ReferrerDetails()
    }

    @Test
    fun expiryTimersRunAfterTheirDelayUnlessCancelled() {
        val runs = ArrayList<String>()
        // Both tasks use a 1000 ms delay. Cancelling one before the clock moves means it never
        // runs, and the kept task fires only when the fake main-looper clock reaches 1000 ms, not
        // at 999.
        val scheduler = ExpirationTaskScheduler()
        val kept = tasks.ScheduledTask { runs.add("kept") }
        val cancelled = tasks.ScheduledTask { runs.add("cancelled") }
        scheduler.scheduleTask(kept, 1000)
        scheduler.scheduleTask(cancelled, 1000)
        scheduler.cancelTask(cancelled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertEquals(emptyList<String>(), runs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf("kept"), runs)
    }

    @Test
    fun expiredRequestIsReleasedFromTheFetcher() {
        // The request carries a RequestLifecycleListener. RequestFetcher with mode 0 returns a map
        // whose bm_id keys the request in BidMachineFetcher.fetched, and expire() leaves that map
        // empty.
        val request = AdRequest().apply { listeners.add(RequestLifecycleListener()) }
        val id = (RequestFetcher(request, 0).get() as Map<*, *>)["bm_id"]
        assertSame(request, BidMachineFetcher.fetched[id])
        request.expire()
        assertTrue(BidMachineFetcher.fetched.isEmpty())
    }

    @Test
    fun taskRunnableCases() {
        // default: media load events reach the collector of the player held as primary
        val collector = collectors.EventCollector()
        val player = players.PlayerCore().apply { this.collector = collector }
        val period = PeriodId("p")
        // The DelegateWrapper with index 1 supplies the player. Its collector records one load
        // made of the pair's 3, the period, and a third value that the assertion does not pin
        // down.
        TaskRunnable(DelegateWrapper(1, player, null), android.util.Pair(3, period), LoadInfo(9), 13).run()
        assertEquals(Triple(3, period, collector.loads.single().third), collector.loads.single())
        // 9: a throwing load is reported to the listener with the loader
        var failed: String? = null
        val loader = object : ads.AdLoader() {
            override fun load(context: android.content.Context?, listener: ads.AdLoadListener) = throw IllegalStateException("x")
        }
        TaskRunnable(loader, context, object : ads.AdLoadListener {
            override fun onLoadFailed(loader: ads.AdLoader, failure: app.util.AdResponseData) { failed = failure.message }
        }, 9).run()
        // After the exception the loader's state ends at 2, and the listener receives a failure
        // whose message begins with a fixed prefix.
        assertEquals(2, loader.state)
        assertTrue(failed!!.startsWith("Exception loading InternalAd object"))
    }

    @Test
    fun deviceFieldsComeFromTheDevice() {
        val info = DeviceInfo(null, null).apply { appContext = context }
        shadowOf(context.getSystemService(android.telephony.TelephonyManager::class.java)).setNetworkOperator("310260")
        // Index 4 reads the network operator from TelephonyManager and splits it after the first
        // three digits, so 310260 becomes 310-260. Index 0 gives the device type, a phone under
        // Robolectric's default configuration.
        assertEquals("310-260", DeviceInfoSupplier(info, 4)())
        assertEquals(device.DeviceType.PHONE_DEVICE, DeviceInfoSupplier(info, 0)())
        assertEquals(android.os.Build.MODEL, DeviceStringProvider.MODEL())
    }

    @Test
    fun notifiersPickTheCallbackByIndex() {
        val calls = ArrayList<String>()
        val callback = object : AdProcessCallback {
            override fun processClickVerified(ad: Any?) {}
            override fun processClosed() { calls.add("closed") }
            override fun processShown() { calls.add("shown") }
            override fun processLoadFail(error: app.util.AdResponseData) { calls.add("load " + error) }
            override fun processShowFail(error: app.util.AdResponseData) { calls.add("show " + error) }
        }
        AdProcessCallbackNotifier.CLOSED(callback)
        AdProcessCallbackNotifier.SHOWN(callback)
        // CLOSED and SHOWN are fixed notifiers, while AdFailNotifier chooses by its index: 0 calls
        // processLoadFail and 1 calls processShowFail, each with the same error.
        AdFailNotifier(app.util.AdResponseData("e"), 0)(callback)
        AdFailNotifier(app.util.AdResponseData("e"), 1)(callback)
        assertEquals(listOf("closed", "shown", "load e", "show e"), calls)
    }
}
