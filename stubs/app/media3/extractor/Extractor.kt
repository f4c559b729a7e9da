// Stand-in for media3's extractor track API under renamed names (the same types as media.SampleSink/OutputProvider)
// and CeaUtil.consume.
package app.media3.extractor

typealias TrackOutput = media.SampleSink
typealias TrackProvider = media.OutputProvider

object CeaSampleParser {
    /** Consumes the SEI payload: the outputs here take formats only, so the caption bytes are skipped. */
    @JvmStatic fun consume(presentationTimeUs: Long, data: app.codec.ByteReader, outputs: Array<TrackOutput>) {
        data.skipBytes(data.bytesLeft())
    }
}
