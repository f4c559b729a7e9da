// Stand-in for media3's DefaultBandwidthMeter and its network-type listener: the estimate state the
// network-type change resets, and the sample notification it sends to the meter's listeners.
package bandwidth

import android.content.Context
import loader.PercentileTracker

class MeterListener(@JvmField val meter: BandwidthMeter)

class BandwidthMeter(@JvmField val context: Context?, @JvmField val resetOnNetworkChange: Boolean) {
    @JvmField var networkType = 0
    @JvmField var countryCode: String? = null
    @JvmField var bitrateEstimate = 0L
    @JvmField var streamCount = 0
    @JvmField var sampleStartMs = 0L
    @JvmField var sampleBytes = 0L
    @JvmField var totalTransferred = 0L
    @JvmField var totalElapsed = 0L
    @JvmField val percentile = PercentileTracker()
    val samples = ArrayList<LongArray>()

    /** The starting estimate for a network type before any transfer is measured. */
    fun initialBitrate(networkType: Int): Long = 1_000_000L

    fun notifySample(elapsedMs: Int, bytes: Long, bitrate: Long) {
        samples.add(longArrayOf(elapsedMs.toLong(), bytes, bitrate))
    }
}
