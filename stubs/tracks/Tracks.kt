// Stand-in for the BidMachine SDK's bundled media3 track output and CEA-608/708 SEI reader.
package tracks

import bytes.ParsableBytes

interface CaptionSink {
    fun format(format: Any)

    fun sampleData(data: ParsableBytes, timeUs: Long)
}

fun interface TrackProvider {
    fun track(id: Int, type: Int): CaptionSink
}

object CaptionSeiReader {
    /** Hands the remaining caption payload to every sink that was built. */
    @JvmStatic
    fun consume(timeUs: Long, data: ParsableBytes, sinks: Array<CaptionSink?>) {
        sinks.forEach { it?.sampleData(data, timeUs) }
    }
}
