// Stand-in for the BidMachine media3 copy's TrackGroupArray, load event info and load-request callback (renamed).
package media

import datasource.DataSpec
import formats.MediaTrackGroup
import java.util.concurrent.atomic.AtomicLong

class SourceTrackGroupList(private val groups: Array<MediaTrackGroup?>) {
    val length get() = groups.size

    fun get(index: Int): MediaTrackGroup? = groups[index]
}

interface SourceLoadRequestCallback<T> {
    fun onSourceLoadRequested(period: T)
}

/**
 * Unlike media3's LoadEventInfo, holds no load task id, URI or byte count.
 */
class LoadEventRecord private constructor(@JvmField val dataSpec: DataSpec?, @JvmField val loadDurationMs: Long) {
    constructor(dataSpec: DataSpec) : this(dataSpec, 0L)
    constructor(loadDurationMs: Long) : this(null, loadDurationMs)

    companion object {
        private val ids = AtomicLong()

        @JvmStatic
        val nextId: Long get() = ids.getAndIncrement()
    }
}
