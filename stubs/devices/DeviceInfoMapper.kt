// Stand-in for the audio_session plugin's device encoder: an AudioDeviceInfo as the map the Dart side reads.
package devices

import android.media.AudioDeviceInfo

object DeviceInfoMapper {
    @JvmStatic fun describe(info: AudioDeviceInfo): Map<String, Any?> = mapOf(
        "id" to info.id,
        "productName" to info.productName?.toString(),
        "address" to info.address,
        "isSource" to info.isSource,
        "isSink" to info.isSink,
        "type" to info.type,
    )
}
