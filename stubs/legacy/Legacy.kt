// Stand-in for media3 internals (renamed package): a parsable byte array, a listener event and the Util helpers.
package legacy

class ByteReader(val data: ByteArray)

interface ListenerEvent {
    fun invoke(o: Any?)
}

/** The legacy player copy's Util: the SDK level and whether removed devices include the routed one. */
object LegacyMediaUtil {
    @JvmField val SDK_INT = android.os.Build.VERSION.SDK_INT

    @JvmStatic fun containsDevice(devices: Array<android.media.AudioDeviceInfo>, route: routing.LegacyDeviceRoute?): Boolean =
        route != null && devices.any { it == route.device }
}
