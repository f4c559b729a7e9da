// Stand-in for media3's extractor track API (renamed): the track provider, its outputs and seek map (duration, seekability).
package extractor

interface TrackOutput

class DiscardingTrackOutput : TrackOutput

interface SeekableTimeline {
    val durationUs: Long
    val isSeekable: Boolean
}

interface TrackProvider {
    fun trackOutput(id: Int, type: Int): TrackOutput
    fun endTracks()
    fun seekMap(seekMap: SeekableTimeline)
}
