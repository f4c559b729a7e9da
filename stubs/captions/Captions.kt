// Stand-in for media3's caption (CEA-608/708) reader (renamed package): hands a sample to each output track.
package captions

import legacy.ByteReader

interface TrackSink {
    fun sampleData(timeUs: Long, data: ByteReader)
}

object CaptionReader {
    fun consume(timeUs: Long, data: ByteReader, outputs: Array<TrackSink>) {
        for (output in outputs) output.sampleData(timeUs, data)
    }
}
