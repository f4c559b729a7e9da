// Stand-in for the bundled media player copy's MediaChunkIterator (renamed).
package exochunk

interface ChunkIterator {
    fun next(): Boolean
    fun chunkStartTimeUs(): Long
    fun chunkEndTimeUs(): Long
}
