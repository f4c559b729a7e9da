// Stand-in for media3's extractor API under renamed names: the input, the binary-search seeker's timestamp search and
// its result, caption track outputs and their provider.
package app.extractor

interface ExtractorInput {
    val position: Long
    val length: Long
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
}

/** type: 0 exact position, -1 target before this range, -2 target after it, -3 nothing found. */
class SeekResult(@JvmField val type: Int, @JvmField val timeUs: Long, @JvmField val position: Long) {
    companion object {
        @JvmField val NO_RESULT = SeekResult(-3, -9223372036854775807L, -1L)
    }
}

interface SeekableExtractor {
    fun findSeekPoint(input: ExtractorInput, targetTimestamp: Long): SeekResult
    fun reset()
}

typealias CaptionTrackOutput = tracks.CaptionSink
typealias TrackOutputProvider = tracks.TrackProvider
