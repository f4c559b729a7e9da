// Stand-in for the BidMachine SDK's headset helper (renamed package): names of connected audio output devices.
package util

import android.content.Context
import android.media.AudioManager

object HeadsetInfo {
    @JvmStatic fun connectedHeadsets(context: Context): List<String>? =
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
            ?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            ?.filter { it.type == android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }
            ?.map { it.productName.toString() }
}
