// Stand-in for a Kotlin sequence iterator over another sequence's source.
package sequences

import ads.lazy.IterableSource

/** Iterates the sequence that the given sequence wraps as its source. */
class SourceIterator(sequence: IterableSource) : Iterator<Any?> by (sequence.source as Sequence<*>).iterator()
