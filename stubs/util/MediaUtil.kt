// Stand-in for the media player's Util (renamed): the SDK level and whether removed devices include the routed one.
package util

import android.media.AudioDeviceInfo
import callbacks.DeviceRoute

object MediaUtil {
    @JvmField val SDK_INT = android.os.Build.VERSION.SDK_INT

    @JvmStatic fun containsDevice(devices: Array<AudioDeviceInfo>, route: DeviceRoute?): Boolean =
        route != null && devices.any { it == route.device }
}
