// Stand-in for media3's TS helpers under renamed names: the track id generator and the PS pack SCR reader.
package app.ts

import app.codec.ByteReader

class ExtractorReader(private val prefix: Int, private val firstId: Int, private val increment: Int) {
    var trackId = -1
        private set
    var formatId: String? = null
        private set

    fun generateNewId() {
        trackId = if (trackId == -1) firstId else trackId + increment
        formatId = "$prefix/$trackId"
    }

    fun checkInitialized() {
        check(trackId != -1) { "generateNewId() must be called before retrieving ids." }
    }
}

object TimestampParser {
    /** The SCR base of a pack header at the reader's position (in 90 kHz units); the reader does not move. */
    @JvmStatic fun readScrValue(reader: ByteReader): Long {
        val p = reader.position
        if (reader.bytesLeft() < 5) return -9223372036854775807L
        val d = LongArray(5) { (reader.data[p + it].toLong() and 0xff) }
        if ((d[0] and 0xc4) != 0x44L || (d[2] and 4) != 4L || (d[4] and 4) != 4L) return -9223372036854775807L
        return ((d[0] and 0x38) shr 3 shl 30) or ((d[0] and 3) shl 28) or (d[1] shl 20) or
            ((d[2] and 0xf8) shr 3 shl 15) or ((d[2] and 3) shl 13) or (d[3] shl 5) or (d[4] shr 3)
    }
}
