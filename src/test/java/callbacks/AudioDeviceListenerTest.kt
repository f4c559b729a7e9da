/*
 * Checks audio device notifications three ways: through a full activity to a Flutter method
 * channel, through CapabilitiesReceiver's own routed-device handling, and through
 * AudioDeviceListener in its legacy kind. Devices are added and removed on the shadow
 * AudioManager, and the main looper is idled so the registered callbacks run before the
 * assertions.
 */
package callbacks

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.os.Looper
import capabilities.LegacyOutputCapabilities
import messaging.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import routing.LegacyDeviceRoute
import studio.powerplay.tycoonwrapper.MainActivity

@RunWith(RobolectricTestRunner::class)
class AudioDeviceListenerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val audio = shadowOf(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)

    /**
     * Builds a shadow device of the given type.
     */
    private fun device(type: Int): AudioDeviceInfo = AudioDeviceInfoBuilder.newBuilder().setType(type).build()

    @Test
    fun deviceChangesReachTheDartSide() {
        // The activity has to be set up so that it creates the engine, which is non-null after
        // that.
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().getFlutterEngine()!!
        val calls = ArrayList<Pair<String, Any?>>()
        // The Dart side listens on the plugin's channel.
        engine.executor.setMessageHandler("com.ryanheise.android_audio_manager") { message, _ ->
            val call = StandardMethodCodec.decodeMethodCall(message!!)
            calls.add(call.method to call.arguments)
        }
        val headset = device(AudioDeviceInfo.TYPE_WIRED_HEADSET)
        // The true flag makes the shadow notify registered callbacks.
        audio.addOutputDevice(headset, true)
        audio.removeOutputDevice(headset, true)
        // Callbacks are posted to the main looper and run only here.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("onAudioDevicesAdded", "onAudioDevicesRemoved"), calls.map { it.first })
        // All devices go as one list, which is the single argument.
        val added = calls[0].second as List<*>
        assertEquals(1, added.size)
        // That element is itself a list whose single entry describes the headset as a map.
        val described = (added[0] as List<*>).single() as Map<*, *>
        assertEquals(AudioDeviceInfo.TYPE_WIRED_HEADSET, described["type"])
    }

    @Test
    fun removingTheRoutedDeviceFallsBackToDefaultCapabilities() {
        val hdmi = device(AudioDeviceInfo.TYPE_HDMI)
        val other = device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
        // The route starts on the HDMI device, and the final false selects the non-legacy path.
        val receiver = CapabilitiesReceiver(context, null, DeviceRoute(hdmi), false)
        receiver.register()
        val route = receiver.routedDevice
        // The device is added with notification off, so only its removal is reported.
        audio.addOutputDevice(other, false)
        audio.removeOutputDevice(other, true)
        shadowOf(Looper.getMainLooper()).idle()
        // Another device leaving keeps the route.
        assertSame(route, receiver.routedDevice)

        audio.addOutputDevice(hdmi, false)
        audio.removeOutputDevice(hdmi, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(receiver.routedDevice)
        // With no route, the capabilities fall back to 16-bit PCM in stereo.
        assertEquals(OutputCapabilities(listOf(AudioFormat.ENCODING_PCM_16BIT), 2), receiver.capabilities)
    }

    @Test
    fun legacyKindUsesTheLegacyRoute() {
        val usb = device(AudioDeviceInfo.TYPE_HDMI)
        val receiver = CapabilitiesReceiver(context, null, LegacyDeviceRoute(usb), true)
        val listener = AudioDeviceListener(receiver, 1)
        // An empty add still recomputes capabilities, giving 8 channels while the route is set.
        listener.onAudioDevicesAdded(arrayOf())
        assertEquals(8, (receiver.capabilities as LegacyOutputCapabilities).capabilities.maxChannelCount)
        listener.onAudioDevicesRemoved(arrayOf(usb))
        assertNull(receiver.routedDevice)
        // Removing the routed device drops the capabilities back to 2 channels.
        assertEquals(2, (receiver.capabilities as LegacyOutputCapabilities).capabilities.maxChannelCount)
        // A route of the other player copy's type fails the cast.
        val wrong = CapabilitiesReceiver(context, null, DeviceRoute(usb), true)
        // A non-legacy DeviceRoute combined with the legacy flag makes the listener's cast fail,
        // which is caught as the expected outcome.
        try {
            AudioDeviceListener(wrong, 1).onAudioDevicesAdded(arrayOf())
            throw AssertionError("expected ClassCastException")
        } catch (expected: ClassCastException) {
        }
    }
}
