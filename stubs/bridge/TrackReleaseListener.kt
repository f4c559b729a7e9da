// Stand-in for a media player's audio-sink listener (renamed package): told when an audio track was released.
package bridge

interface TrackReleaseListener {
    fun onTrackReleased(config: audio.TrackConfig?)
}
