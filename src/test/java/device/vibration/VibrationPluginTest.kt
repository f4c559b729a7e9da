/*
 * Sends vibration method calls through the activity's engine on the vibration channel and checks
 * the result on the shadow system vibrator. Each vibrate call packs duration, pattern, repeat,
 * intensities and amplitude into one argument map. A null reply means success, and an error reply
 * is a list whose first item is the error code. The tests cover a timed vibration with cancel,
 * patterns with and without repeat, capability queries, and a device without a vibrator.
 */
package device.vibration

import android.content.Context
import android.os.Vibrator
import engine.PluginEngine
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.powerplay.tycoonwrapper.MainActivity

@RunWith(RobolectricTestRunner::class)
class VibrationPluginTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val engine: PluginEngine = activity.getFlutterEngine()!!
    /**
     * The Robolectric shadow of the system Vibrator is read to see what was played and set to
     * change what the device reports.
     */
    private val vibrator = shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)

    /** Sends a call on the plugin's channel as the Dart side does; the decoded envelope, or "no reply". */
    private fun call(method: String, args: Any? = null): Any? {
        var reply: Any? = "no reply"
        engine.executor.send("vibration", StandardMethodCodec.encodeMethodCall(ChannelMethodCall(method, args))) {
            // A null reply stays null; any other reply is decoded into its result or its error
            // list.
            reply = it?.let(StandardMethodCodec::decodeEnvelope)
        }
        return reply
    }

    /**
     * repeat defaults to -1; passing null instead puts a null repeat into the map, which the
     * pattern test shows is a different case.
     */
    private fun vibrate(duration: Int?, pattern: List<Int>, intensities: List<Int>, amplitude: Int?, repeat: Int? = -1) =
        call("vibrate", mapOf("duration" to duration, "pattern" to pattern, "repeat" to repeat, "intensities" to intensities, "amplitude" to amplitude))

    @Test
    fun vibrateForADurationRunsTheSystemVibrator() {
        assertNull(vibrate(300, emptyList(), emptyList(), 128))
        assertTrue(vibrator.isVibrating)
        // The 300 ms duration is stored by the shadow as the Long 300.
        assertEquals(300L, vibrator.milliseconds)

        assertNull(call("cancel"))
        assertTrue(vibrator.isCancelled)
    }

    @Test
    fun patternsPlayTheirTimingsAndQueriesAnswer() {
        // Four timings with repeat 1: the system pattern keeps the same timings and the same
        // repeat index.
        assertNull(vibrate(null, listOf(0, 200, 100, 200), listOf(0, 255, 0, 128), null, repeat = 1))
        assertArrayEquals(longArrayOf(0, 200, 100, 200), vibrator.pattern)
        assertEquals(1, vibrator.repeat)

        // A pattern alone plays its timings once; with no repeat given the call fails instead.
        assertNull(vibrate(null, listOf(50, 60), emptyList(), null))
        assertArrayEquals(longArrayOf(50, 60), vibrator.pattern)
        // The same pattern with repeat null gives an error list whose code is "error".
        assertEquals("error", (vibrate(null, listOf(50, 60), emptyList(), null, repeat = null) as List<*>)[0])
        // Without a duration nor a pattern there is nothing to play: an error reply, no vibration.
        assertEquals("error", (vibrate(null, emptyList(), emptyList(), 10) as List<*>)[0])

        assertEquals(true, call("hasCustomVibrationsSupport"))
        vibrator.setHasAmplitudeControl(false)
        // hasAmplitudeControl follows the shadow's current setting each time it is asked, as
        // toggling the setting shows.
        assertEquals(false, call("hasAmplitudeControl"))
        vibrator.setHasAmplitudeControl(true)
        assertEquals(true, call("hasAmplitudeControl"))
        assertNull(call("vibrateSomehow"))
    }

    @Test
    fun withoutAVibratorNothingPlaysButTheCallSucceeds() {
        // The device reports no vibrator, yet the call still answers with null while isVibrating
        // stays false.
        vibrator.setHasVibrator(false)
        assertNull(vibrate(300, emptyList(), emptyList(), 128))
        assertFalse(vibrator.isVibrating)
    }
}
