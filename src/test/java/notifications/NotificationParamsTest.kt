/*
 * Exercises notification parameter parsing from push message extras, both end to end and field by
 * field, along with the time-sync callbacks that NotificationParams also forwards. The first test
 * starts MainActivity's engine and asks it over the firebase_messaging channel to start a
 * background isolate. It then marks the background channel initialized, delivers an intent to the
 * background service and waits until the handler registered on that channel has received the
 * message map. The other tests call the parsing methods directly on a Bundle, or drive
 * onLoadCompleted and onLoadError with a stub loadable.
 */
package notifications

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import studio.powerplay.tycoonwrapper.MainActivity

@RunWith(RobolectricTestRunner::class)
class NotificationParamsTest {
    /**
     * Puts each pair into the Bundle as a string extra, so a later pair with the same key
     * overwrites an earlier one.
     */
    private fun params(vararg pairs: Pair<String, String>) = NotificationParams(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

    /** A background push message with notification fields reaches Dart with them read from its gcm.n.* keys. */
    @Test
    fun backgroundMessageCarriesItsNotification() {
        val executor = Robolectric.buildActivity(MainActivity::class.java).setup().get().getFlutterEngine()!!.executor
        // The reply is ignored; the test only needs the background isolate started, because the
        // background engine used next is read after this call.
        executor.send("plugins.flutter.io/firebase_messaging", StandardMethodCodec.encodeMethodCall(ChannelMethodCall(
            "Messaging#startBackgroundIsolate", mapOf("pluginCallbackHandle" to 1L, "userCallbackHandle" to 2L)))) {}
        val background = FlutterFirebaseMessagingBackgroundService.j.engine!!.executor
        val channel = "plugins.flutter.io/firebase_messaging_background"
        background.send(channel, StandardMethodCodec.encodeMethodCall(ChannelMethodCall("MessagingBackground#initialized", null))) {}
        val received = ArrayList<Map<*, *>>()
        // Keeps the "message" entry of each call's argument map and replies true to every call.
        MethodChannel(background, channel).setMethodCallHandler { c, r -> received.add((c.arguments as Map<*, *>)["message"] as Map<*, *>); r.success(true) }

        // Mixes both key prefixes: "1" under gcm.n.e flags the extras as a notification, the title
        // uses the gcm.notification. prefix, and body_loc_key names a string resource rather than
        // giving text.
        val intent = Intent().putExtra("gcm.n.e", "1").putExtra("gcm.notification.title", "Hi")
            .putExtra("gcm.n.body_loc_key", "not_set").putExtra("gcm.n.light_settings", "[\"#00ff00\", 100, 200]")
            .putExtra("gcm.n.vibrate_timings", "[0, 50, 100]").putExtra("gcm.n.event_time", "1700").putExtra("gcm.n.sticky", "true")
        Robolectric.buildService(FlutterFirebaseMessagingBackgroundService::class.java, intent).create().startCommand(0, 1)
        // Polls at most 100 times, idling the main looper and sleeping 10 ms while nothing has
        // arrived, which gives delivery about a second; once a message is in, the remaining
        // iterations do nothing.
        repeat(100) { if (received.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        // single() also fails the test if the message was delivered more than once.
        val notification = received.single()["notification"] as Map<*, *>
        assertEquals("Hi", notification["title"])
        assertEquals("Not set", notification["body"])
        // The colour "#00ff00" becomes an opaque ARGB int followed by the two timings as ints,
        // vibration timings become longs, event_time is read as a long, "true" sets sticky, and
        // the absent notification_count stays null.
        assertEquals(mapOf("count" to null, "sticky" to true, "eventTime" to 1700L, "lightSettings" to listOf(0xff00ff00.toInt(), 100, 200),
            "vibrateTimings" to listOf(0L, 50L, 100L)), notification["android"])
    }

    /** Invalid fields are skipped, not guessed; a present key wins over its gcm.notification. form. */
    @Test
    fun invalidFieldsAreSkipped() {
        val res = RuntimeEnvironment.getApplication().resources
        // Each field gets a value it must reject, and every getter below is expected to give null
        // or false instead of a fallback.
        val p = params("gcm.n.light_settings" to "[\"#000000\", 1, 2]", "gcm.n.vibrate_timings" to "[5]",
            "gcm.n.notification_count" to "x", "gcm.n.event_time" to "soon", "gcm.n.title_loc_key" to "no_such_string",
            "gcm.n.body" to "", "gcm.notification.body" to "old", "gcm.n.sticky" to "yes")
        assertNull(p.getLightSettings())
        // Two elements instead of a colour plus two timings is rejected.
        assertNull(params("gcm.n.light_settings" to "[\"#00ff00\", 1]").getLightSettings())
        // A colour string that cannot be parsed is rejected.
        assertNull(params("gcm.n.light_settings" to "[\"nocolour\", 1, 2]").getLightSettings())
        assertNull(p.getVibrateTimings())
        assertNull(p.getIntParam("gcm.n.notification_count"))
        assertNull(p.getEventTime())
        // The title loc key names no string resource in the given package, so no localized title
        // comes back.
        assertNull(p.getLocalizedString(res, "studio.powerplay.tycoonwrapper", "gcm.n.title"))
        // The empty gcm.n.body is present, so it is returned in place of "old" under the
        // gcm.notification. prefix; only ifEmpty turns it into null.
        assertNull(p.getStringParam("gcm.n.body")?.ifEmpty { null })
        // Only a true value counts; "yes" reads as false.
        assertFalse(p.getBooleanParam("gcm.n.sticky"))
        // The flag accepts "1" under either prefix, but the text "true" is not accepted.
        assertFalse(NotificationParams.hasNotificationFlag(Bundle().apply { putString("gcm.n.e", "true") }))
        assertTrue(NotificationParams.hasNotificationFlag(Bundle().apply { putString("gcm.notification.e", "1") }))
        // Only the google.c.a. and "from" keys are kept for analytics; the notification title is
        // dropped.
        assertEquals(setOf("google.c.a.c_id", "from"), params("google.c.a.c_id" to "1", "from" to "s", "gcm.n.title" to "t").analyticsParams().keySet())
    }

    /** A time sync that completes before the clock knows its offset is a failure; failures are never retried. */
    @Test
    fun timeSyncFailuresAreNotRetried() {
        val failures = ArrayList<java.io.IOException>()
        var ready = 0
        // The listener records each failure, and the anonymous subclass counts calls to
        // onInitialized.
        val callback = object : timesync.TimeSyncCallback(object : timesync.TimeSyncCallback.Listener {
            override fun onTimeSyncFailed(error: java.io.IOException) { failures.add(error) }
        }) { override fun onInitialized() { ready++ } }
        val p = NotificationParams(callback)
        val loadable = object : loader.Loadable { override fun load() = Unit; override fun cancelLoad() = Unit }
        // NtpClock.initialized is not yet set, so this completion is reported as a failure whose
        // cause is a ConcurrentModificationException.
        p.onLoadCompleted(loadable, 0, 0)
        // Shared static state; it stays set for any later code in the same process.
        ntp.NtpClock.initialized = true
        // With the clock initialized, the same completion reaches onInitialized instead.
        p.onLoadCompleted(loadable, 0, 0)
        // The IOException is reported as a second failure, and the action type it returns is
        // compared with 2.
        assertEquals(2, p.onLoadError(loadable, 0, 0, java.io.IOException("x"), 1).type)
        // Only the first failure, from the early completion, wraps a
        // ConcurrentModificationException.
        assertEquals(listOf(true, false), failures.map { it.cause is java.util.ConcurrentModificationException })
        assertEquals(1, ready)
    }
}
