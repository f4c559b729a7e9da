/*
 * Each test builds TypedDelegate with a different constructor argument and checks one role: track
 * labels from string resources, ad events posted to the main thread, network adapter
 * initialization, and manifest loads for a DASH playback source. The remaining tests cover pointer
 * hit collection, notification permission replies and JSON encoding. Most tests wire the role's
 * collaborators by hand and then call the delegate as the surrounding framework would. The
 * permission test starts MainActivity so that its requests pass through the engine's local
 * notifications channel.
 */
package wrap

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import datasource.DataSpec
import formats.ParseFailure
import io.bidmachine.InternalNetworkInitializationCallback
import io.bidmachine.NetworkAdapter
import io.bidmachine.media3.common.b_2
import listener.AdListenerBridge
import loading.ParsedLoadable
import manifest.StreamManifest
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pointer.PointerNode
import studio.powerplay.tycoonwrapper.MainActivity
import vector.ObjectVector
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class TypedDelegateTest {
    /**
     * Builds a format object with the given roles, mime type and language, and leaves the other
     * fields to each test.
     */
    private fun format(mime: String?, language: String? = null, roles: Int = 0) = b_2(0, roles, mime, emptyList(), 0).apply { c = language }

    @Test
    fun trackLabelsComeFromTheStringResources() {
        val labels = TypedDelegate(RuntimeEnvironment.getApplication().resources)
        // A video label joins the resolution and a two-decimal megabit rate, so 2,500,000 becomes
        // 2.50 Mbps.
        assertEquals("1280 × 720, 2.50 Mbps", labels.buildTrackLabel(format("video/avc").apply { u = 1280; v = 720; j = 2_500_000 }))
        // Language "en" with role flag 8 and six channels gives language, role name and channel
        // description, in that order.
        assertEquals("English, Commentary, 5.1 surround sound", labels.buildTrackLabel(format("audio/mp4a-latm", "en", 8).apply { D = 6 }))
        // No mime type: the codecs decide the type; a role with no language still labels the track.
        assertEquals("Alternate, Stereo", labels.buildTrackLabel(format(null, "und", 2).apply { k = "mp4a.40.2"; D = 2 }))
        // An undetermined language shows as Unknown with its code in parentheses; with no language
        // at all the label is just Unknown.
        assertEquals("Unknown (und)", labels.buildTrackLabel(format("text/vtt", "und")))
        assertEquals("Unknown", labels.buildTrackLabel(format("text/vtt")))
    }

    @Test
    fun adViewEventsArePostedToTheMainThreadOnce() {
        val events = mutableListOf<String>()
        // The bridge records each event name, and the view records its own names with a "view:"
        // prefix.
        val bridge = AdListenerBridge { name, _ -> events.add(name) }
        val delegate = TypedDelegate(bridge, 0)
        val view = views.AdView("tag") { name, _ -> events.add("view:$name") }
        // Every event is sent twice; the expected list shows which ones are deduplicated: clicked
        // appears twice, the others once.
        delegate.onAdLoaded(view); delegate.onAdLoaded(view)
        delegate.onClick(view, adsupport.ClickPayload()); delegate.onClick(view, adsupport.ClickPayload())
        delegate.onShown(view)
        delegate.onFinished(view); delegate.onFinished(view)
        TypedDelegate(view).notifyLoaded(calls.AdController()); TypedDelegate(view).notifyLoaded(calls.AdController())
        // Nothing arrives before the main looper runs, so every event is posted rather than
        // delivered directly.
        assertTrue(events.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded", "clicked", "clicked", "shown", "hidden", "finished", "view:loaded"), events)
        assertEquals(listOf(8, 11), bridge.state.recorded)
    }

    @Test
    fun networkInitializationReachesEveryWaitingCallback() {
        val adapter = object : NetworkAdapter() {
            override fun obtainNetworkSdkVersion() = "1"
            override fun getAdapterVersion() = "1"
        }
        val seen = mutableListOf<String>()
        val callback = object : InternalNetworkInitializationCallback {
            override fun onSuccess(adapter: NetworkAdapter) { seen.add("ok") }
            override fun onFail(adapter: NetworkAdapter, error: String) { seen.add(error) }
        }
        // Puts the adapter mid-initialization with one callback waiting.
        adapter.isInitializing.set(true)
        adapter.initializeCallbackSet.add(callback)
        // Failure clears the initializing flag and passes the error text to the waiting callback.
        TypedDelegate(adapter, 17).onFail("no network")
        assertFalse(adapter.isInitializing.get())
        // The later success marks the adapter initialized; the callback set ends up empty, and the
        // callback only ever heard the failure.
        TypedDelegate(adapter, 17).onSuccess()
        assertEquals(listOf("no network"), seen)
        assertTrue(adapter.isInitialized.get())
        assertTrue(adapter.initializeCallbackSet.isEmpty())
    }

    /**
     * Logs one word per callback, so the test can assert the order of the load and timing events
     * the source raises.
     */
    private class Events : dash.DashPlaybackSource.ManifestEvents, dash.DashPlaybackSource.Timing {
        val log = mutableListOf<String>()
        override fun loadStarted(event: Any?, type: Int, trackType: Int, format: Any?, reason: Int, data: Any?, startUs: Long, endUs: Long, retryCount: Int) { log.add("started") }
        override fun loadCompleted(event: Any?, type: Int, trackType: Int, format: Any?, reason: Int, data: Any?, startUs: Long, endUs: Long) { log.add("completed") }
        override fun loadError(event: Any?, type: Int, error: IOException?, canceled: Boolean) { log.add("error:$canceled") }
        override fun processManifest(scheduleRefresh: Boolean) { log.add("process") }
        override fun resolveTimingViaHttp(timing: StreamManifest.UtcTiming?, parser: Any?) { log.add("http") }
        override fun loadNtpOffset() { log.add("ntp") }
        override fun onTimingError(error: Exception?) { log.add("timingError") }
        override fun handleLoadCanceled(loadable: ParsedLoadable<StreamManifest>?, loadDurationMs: Long) { log.add("canceled") }
    }

    /**
     * Builds a one-period manifest with the dynamic flag, publish time in ms and optional UTC
     * timing; the fourth argument stays null.
     */
    private fun manifest(dynamic: Boolean, publishMs: Long, timing: StreamManifest.UtcTiming? = null) =
        StreamManifest(listOf(StreamManifest.Period(0)), dynamic, publishMs, null, timing)

    @Test
    fun manifestLoadsRetryStaleAndFailedLoadsThenGiveUp() {
        val events = Events()
        val uri = Uri.parse("https://example.com/live.mpd")
        // Events serves as both the manifest event sink and the timing handler.
        val source = dash.DashPlaybackSource(events, { 1 }, events, uri)
        val delegate = TypedDelegate(source, 0)
        // 5,000,000 µs equals the stale manifest's 5,000 ms publish time, so that manifest is not
        // newer than the expired one.
        source.expiredPublishTimeUs = 5_000_000
        source.refreshRunnable = Runnable { }
        val stale = ParsedLoadable(DataSpec(uri), 4, manifest(true, 5_000))
        // The first stale load neither stores the manifest nor records a fatal error.
        delegate.onLoadCompleted(stale, 100, 10)
        assertTrue(source.fatalError == null && source.manifest == null)
        // A second stale load in a row records a fatal error.
        delegate.onLoadCompleted(stale, 100, 10)
        assertTrue(source.fatalError is io.ktor.utils.io.T_2)
        val fresh = ParsedLoadable(DataSpec(uri), 4, manifest(true, 6_000, StreamManifest.UtcTiming("urn:mpeg:dash:utc:direct:2014", "2020-01-01T00:00:00Z")))
        // A newer manifest carrying direct UTC timing is accepted and processed.
        delegate.onLoadCompleted(fresh, 100, 10)
        // The offset is the timing's instant in epoch milliseconds minus the 100 ms passed as the
        // second argument of onLoadCompleted.
        assertEquals(1577836800000L - 100, source.elapsedRealtimeOffsetMs)
        // Every load logs completed, and only the fresh one is processed; direct timing is read in
        // place, so neither http nor ntp appears.
        assertEquals(listOf("completed", "completed", "completed", "process"), events.log)
        // A plain IOException is retried, but a parse failure and an IOException caused by a
        // DataSourceFailure are not.
        assertTrue(delegate.onLoadError(fresh, 0, 0, IOException("x"), 2).isRetry())
        assertFalse(delegate.onLoadError(fresh, 0, 0, ParseFailure("bad"), 1).isRetry())
        assertFalse(delegate.onLoadError(fresh, 0, 0, IOException(datasource.DataSourceFailure(2008)), 1).isRetry())
    }

    @Test
    fun pointerHitsReachEveryNodeAndDetachedNodesAreDropped() {
        // With 22 the delegate's target is an ObjectVector of PointerNodes, which the test fills
        // directly.
        val delegate = TypedDelegate(22)
        val nodes = delegate.target as ObjectVector<PointerNode>
        val hit = PointerNode(PointerNode.ModifierNode(), PointerNode.LayoutNodeRef()).apply { pointerIds.add(1L) }
        val missed = PointerNode(PointerNode.ModifierNode(), PointerNode.LayoutNodeRef(false))
        nodes.add(hit); nodes.add(missed)
        // missed gets a LayoutNodeRef built with false, the detached case; collectHits still
        // reports a hit for pointer 1.
        assertTrue(delegate.collectHits(linkedMapOf(1L to "down"), layout.LayoutCoords(), input.PointerEventData(), true))
        // Cleanup cancels the detached node without cleaning it, cleans the hit node, and leaves
        // one node in the vector.
        delegate.cleanUpHits()
        assertTrue(missed.canceled && hit.cleaned && !missed.cleaned)
        assertEquals(1, nodes.size)
    }

    @Test
    fun notificationPermissionRequestsAreAnsweredFromThePermissionResult() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val replies = mutableListOf<Any?>()
        // Sends requestNotificationsPermission on the local notifications channel, then decodes
        // each reply and appends it.
        val request = { activity.getFlutterEngine()!!.executor.send("dexterous.com/flutter/local_notifications",
            StandardMethodCodec.encodeMethodCall(ChannelMethodCall("requestNotificationsPermission", null))) { replies.add(StandardMethodCodec.decodeEnvelope(it!!)) } }
        // Answers the most recent permission request with the given result, reusing its request
        // code and permissions.
        val answer = { result: Int ->
            val asked = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
        }
        request()
        // The second request comes while the first is pending and is answered at once with
        // permissionRequestInProgress.
        request()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // Granting answers the first request true; a new request is then accepted, and denying it
        // answers false.
        answer(PackageManager.PERMISSION_GRANTED)
        request()
        answer(PackageManager.PERMISSION_DENIED)
        assertEquals(listOf(listOf("permissionRequestInProgress", "Another permission request is already in progress", null), true, false), replies)
    }

    @Test
    fun serializesWithTheConfiguredEncoders() {
        // The Pair encoder maps first to "a" and second to "b"; the expected text shows the null
        // "b" left out, so Pair(1, null) encodes as {"a":1} while "x" stays a plain JSON string.
        val config = jsonenc.EncoderConfig(mapOf(Pair::class.java to jsonenc.ObjectEncoder { mapOf("a" to (it as Pair<*, *>).first, "b" to it.second) }), emptyMap(), null, true)
        assertEquals("[{\"a\":1},\"x\"]", TypedDelegate(config, 0).serializeToString(listOf(Pair(1, null), "x")))
    }
}
