// Stand-in for the media player's MediaChunkIterator (renamed).
package chunk

interface MediaChunkIterator {
    fun next(): Boolean
    fun chunkStartTimeUs(): Long
    fun chunkEndTimeUs(): Long
}
