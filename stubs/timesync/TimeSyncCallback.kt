// Stand-in for the media library's SntpClient initialisation callback holder and its listener.
package timesync

import java.io.IOException

abstract class TimeSyncCallback(@JvmField val listener: Listener) {
    abstract fun onInitialized()

    interface Listener {
        fun onTimeSyncFailed(error: IOException)
    }
}
