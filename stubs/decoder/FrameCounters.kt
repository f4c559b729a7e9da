// Stand-in for the media player's decoder counters.
package decoder

class FrameCounters(val droppedCount: Int = 0, val renderedCount: Int = 0)

class DecoderCounters

class ReuseEvaluation
