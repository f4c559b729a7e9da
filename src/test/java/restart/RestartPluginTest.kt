/*
 * Drives RestartPlugin over its method channel the way Dart would. Each restart must leave the
 * activity with a fresh engine that has working plugins and channels, while the replaced engine
 * loses its plugins. Restart tasks run without a Flutter activity must complete without throwing.
 */
package restart

import android.app.Activity
import android.os.Looper
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ads.dispatch.AdCallbackTask
import studio.powerplay.tycoonwrapper.MainActivity
import unnamed.ToggleMessage
import unnamed.WakelockApi
import unnamed.WakelockApiSetup

@RunWith(RobolectricTestRunner::class)
class RestartPluginTest {
    /** Sends a standard method call as the Dart side does; the decoded reply, or "none". */
    private fun call(engine: engine.PluginEngine, channel: String, method: String): Any? {
        // Stays "no reply" if the reply callback never runs, which keeps a missing answer apart
        // from a null envelope (reported as "none") and from a decoded null result.
        var reply: Any? = "no reply"
        engine.executor.send(channel, StandardMethodCodec.encodeMethodCall(ChannelMethodCall(method, null))) {
            reply = if (it == null) "none" else StandardMethodCodec.decodeEnvelope(it)
        }
        // Lets a reply posted to the main looper run before the result is read.
        shadowOf(Looper.getMainLooper()).idle()
        return reply
    }

    @Test
    fun restartCallsFromDartReplaceTheActivityEngineWhichAnswersAsTheFirst() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var old = activity.getFlutterEngine()!!
        // Runs twice, so an engine created by a restart is shown to restart in turn.
        repeat(2) {
            // The restart call is sent to, and answered true by, the engine it replaces.
            assertEquals(true, call(old, RestartPlugin.CHANNEL, "restart"))
            val engine = activity.getFlutterEngine()!!
            assertNotSame(old, engine)
            // The replaced engine is destroyed: its plugins are gone.
            assertTrue(old.plugins.names.isEmpty())
            // The new engine runs the default entry point, has the app's plugins attached to the activity and its own channel.
            assertNotNull(engine.executor.entrypoint)
            assertTrue(engine.plugins.has(RestartPlugin::class.java))
            // A success reply of [null] from the wakelock toggle shows the new engine's wakelock
            // plugin has an activity.
            var wakelock: Any? = null
            engine.executor.send(WakelockApiSetup.TOGGLE_CHANNEL, WakelockApi.encodeMessage(listOf(ToggleMessage(true)))) {
                wakelock = WakelockApi.decodeMessage(it)
            }
            assertEquals(listOf(null), wakelock)
            // A decoded null here is a success result, unlike "none", so MainActivity's channel is
            // registered on the new engine.
            assertEquals(null, call(engine, MainActivity.CHANNEL, "moveToBackground"))
            old = engine
        }
    }

    @Test
    fun restartOutsideAFlutterActivityDoesNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // One task gets a plain Activity and one gets none; the test only requires that neither
        // throws.
        AdCallbackTask(15, activity, RestartPlugin()).run()
        AdCallbackTask(15, null, RestartPlugin()).run()
    }
}
