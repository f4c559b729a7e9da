// Stand-in for the BidMachine SDK's device info: carrier and MCC/MNC as the device reports them, the app context,
// disk, memory, CPU/GPU names, SIM carrier and volume, hardware version and screen density/ppi.
package io.bidmachine

class DeviceInfo(@JvmField val phoneMCCMNC: String?, @JvmField val phoneCarrier: String?) {
    lateinit var appContext: android.content.Context
    var availableDiskSpaceInMB: Long? = null
    var totalDiskSpaceInMB: Long? = null
    val ram = Ram()
    val cpu = Chip()
    val gpu = Chip()
    var simCarrier: String? = null
    var model: String? = android.os.Build.MODEL

    fun getHWV(): String? = android.os.Build.HARDWARE
    val hwv: String? get() = getHWV()
    var screenDensity = 0f
    var screenDpi = 0
    val audio = Audio()

    class Ram {
        var totalMemBytes: Long? = null
        var freeMemBytes: Long? = null
    }

    class Chip {
        var name: String? = null
        var vendor: String? = null
    }

    class Audio {
        fun getVolumeLevel(context: android.content.Context): Float? =
            (context.getSystemService(android.content.Context.AUDIO_SERVICE) as? android.media.AudioManager)?.let {
                it.getStreamVolume(android.media.AudioManager.STREAM_MUSIC).toFloat() / it.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC)
            }
    }
}
