/*
 * Wraps one source object as a Sequence whose iterator is picked by an integer selector on every
 * iterator() call; any selector outside 0 to 4 treats the source as a String.
 */
package ads.lazy

import com.moloco.sdk.internal.publisher.G_2
import sequences.SourceIterator
import strings.TextIterator

/**
 * [selector] picks the iterator that is made over [source].
 */
public class IterableSource(val source: Any, val selector: Int) : Sequence<Any?> {

    /**
     * Uses selector 3, so a two-argument function source needs no explicit selector.
     */
    constructor(block: (Any?, Any?) -> Any?) : this(block, 3)

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> {
        when (selector) {
            0 -> return (source as Array<*>).iterator()
            1 -> return (source as Iterable<*>).iterator()
            2 -> return SourceIterator(this)
            3 -> return G_2.L(source as (Any?, Any?) -> Any?)
            4 -> return source as Iterator<Any?>
        }
        return TextIterator(source as String)
    }
}
