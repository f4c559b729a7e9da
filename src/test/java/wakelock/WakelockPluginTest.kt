/*
 * Sends setKeepScreenOn on the wakelock channel the way Dart does and checks that the window's
 * FLAG_KEEP_SCREEN_ON follows it while an activity is attached. After the activity is destroyed,
 * its engine must stop answering. An engine built with no activity must answer with an error list.
 */
package wakelock

import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import engine.PluginEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import studio.powerplay.tycoonwrapper.MainActivity
import unnamed.ToggleMessage
import unnamed.WakelockApi
import unnamed.WakelockApiSetup

@RunWith(RobolectricTestRunner::class)
class WakelockPluginTest {
    /** Sends setKeepScreenOn as the Dart side does and returns the decoded reply. */
    private fun toggle(engine: PluginEngine, enable: Boolean): List<*>? {
        // The reply is read right after send without idling a looper, so the helper needs it to
        // arrive synchronously; if it never arrives, the String left here makes the cast fail.
        var reply: Any? = "no reply"
        engine.executor.send(WakelockApiSetup.TOGGLE_CHANNEL, WakelockApi.encodeMessage(listOf(ToggleMessage(enable)))) {
            reply = WakelockApi.decodeMessage(it)
        }
        // A null decoded reply, as after destroy, comes back as null.
        return reply as List<*>?
    }

    @Test
    fun setKeepScreenOnSetsAndClearsTheWindowFlag() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val engine = activity.getFlutterEngine()!!

        // A success reply is a one-element list holding null.
        assertEquals(listOf(null), toggle(engine, true))
        // Masking keeps only this flag, whatever other flags the window has.
        assertEquals(FLAG_KEEP_SCREEN_ON, activity.window.attributes.flags and FLAG_KEEP_SCREEN_ON)
        assertEquals(listOf(null), toggle(engine, false))
        assertEquals(0, activity.window.attributes.flags and FLAG_KEEP_SCREEN_ON)

        // A destroyed activity's engine detaches the plugin, which stops answering.
        controller.destroy()
        assertNull(toggle(engine, true))
    }

    @Test
    fun setKeepScreenOnWithoutActivityRepliesNoActivityError() {
        // An engine built without an activity, as the engine restart builds one.
        val engine = PluginEngine(RuntimeEnvironment.getApplication(), null)
        // Registers the app's plugins on the bare engine, so the wakelock plugin is present but
        // has no activity.
        GeneratedPluginRegistrant.registerWith(engine)

        val reply = toggle(engine, true)!!
        // An error reply lists the exception's simple class name first, then its toString text.
        assertEquals("NoActivityException", reply[0])
        assertEquals("errors.NoActivityException: wakelock requires a foreground activity", reply[1])
    }
}
