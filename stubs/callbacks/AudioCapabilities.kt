// Stand-in for the media player's audio-capabilities receiver (renamed): it listens for device changes and keeps
// the output capabilities of the routed device, for the current (kind 0) or the legacy (kind 1) player copy.
package callbacks

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

class CapabilitiesReceiver(val context: Context, val attributes: Any?, var routedDevice: Any?, private val legacy: Boolean) {
    var capabilities: Any? = null

    fun register() {
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .registerAudioDeviceCallback(AudioDeviceListener(this, if (legacy) 1 else 0), Handler(Looper.getMainLooper()))
    }

    fun onCapabilitiesChanged(capabilities: OutputCapabilities) { this.capabilities = capabilities }

    fun onLegacyCapabilitiesChanged(capabilities: capabilities.LegacyOutputCapabilities) { this.capabilities = capabilities }
}

class DeviceRoute(@JvmField val device: AudioDeviceInfo)

/** Encodings and channel count: surround formats on an HDMI route, PCM stereo otherwise. */
data class OutputCapabilities(val encodings: List<Int>, val maxChannelCount: Int) {
    companion object {
        private val HDMI = setOf(AudioDeviceInfo.TYPE_HDMI, AudioDeviceInfo.TYPE_HDMI_ARC, AudioDeviceInfo.TYPE_HDMI_EARC)

        @JvmStatic fun resolve(context: Context, attributes: media.PlaybackAttributes?, route: DeviceRoute?): OutputCapabilities =
            of(route?.device)

        @JvmStatic fun of(device: AudioDeviceInfo?): OutputCapabilities =
            if (device != null && device.type in HDMI) {
                OutputCapabilities(listOf(AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_E_AC3), 8)
            } else {
                OutputCapabilities(listOf(AudioFormat.ENCODING_PCM_16BIT), 2)
            }
    }
}
