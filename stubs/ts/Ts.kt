// Stand-in for media3's transport stream extractor API: section readers and track ids.
package ts

import android.util.SparseArray
import extractor.ExtractorOutput
import parsing.ByteReader
import parsing.TimeAdjuster
import tables.ProgramTableReader

interface SectionReader {
    fun initialize(adjuster: TimeAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator)

    fun consume(data: ByteReader)
}

class SectionReaderAdapter(val reader: ProgramTableReader)

class TransportStreamExtractor {
    @JvmField
    val readers = SparseArray<Any>()

    @JvmField
    var pendingCount = 0
}

/** Track ids "programNumber/trackId"; next() must be called before reading them. */
class TrackIdGenerator(private val prefix: Int, private val first: Int, private val step: Int) {
    var trackId = Int.MIN_VALUE
        private set
    var formatId: String = ""
        private set

    fun next() {
        trackId = if (trackId == Int.MIN_VALUE) first else trackId + step
        formatId = "$prefix/$trackId"
    }

    fun ensureInitialized() {
        check(trackId != Int.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
    }
}
