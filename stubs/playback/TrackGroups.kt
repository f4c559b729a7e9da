// Stand-in for media3's TrackGroupArray and its period load-request callback (renamed).
package playback

import tracks.TrackGroupData

class TrackGroupList(private val groups: Array<TrackGroupData?>) {
    val length get() = groups.size

    fun get(index: Int): TrackGroupData? = groups[index]
}

interface LoadRequestCallback<T> {
    fun onLoadRequested(period: T)
}
