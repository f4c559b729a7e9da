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

@RunWith(RobolectricTestRunner::class)
class RestartPluginTest {
    @Test
    fun restartCallFromDartReplacesTheActivityEngine() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val old = activity.getFlutterEngine()!!
        var reply: Any? = null
        old.executor.send(RestartPlugin.CHANNEL, StandardMethodCodec.encodeMethodCall(ChannelMethodCall("restart", null))) {
            reply = StandardMethodCodec.decodeEnvelope(it!!)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, reply)

        val engine = activity.getFlutterEngine()!!
        assertNotSame(old, engine)
        // The new engine runs the default entry point and has the app's plugins, this one included.
        assertNotNull(engine.executor.entrypoint)
        assertTrue(engine.plugins.has(RestartPlugin::class.java))
        assertTrue(engine.plugins.has(wakelock.WakelockPlugin::class.java))
    }

    @Test
    fun restartOutsideAFlutterActivityDoesNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdCallbackTask(15, activity, RestartPlugin()).run()
        AdCallbackTask(15, null, RestartPlugin()).run()
    }
}
