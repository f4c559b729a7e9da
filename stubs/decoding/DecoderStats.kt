// Stand-in for media3's DecoderCounters (renamed package): dropped and skipped buffer counts.
package decoding

class DecoderStats(val droppedCount: Int, val skippedCount: Int)
