/*
 * Presents a target as an Iterable, choosing per selector an array iterator, a wrapped iterator
 * over a SwitchInvoker's array target, a text-source iterator, or an item-source iterator by
 * default.
 */
package ads.lazy

import core.ItemIterator
import items.ItemSource
import strings.TextSource
import strings.TextSourceIterator

public class SwitchIterable(val target: Any, val selector: Int) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        when (selector) {
            0 -> return (target as Array<*>).iterator()
            1 -> return WrappedIterator(((target as SwitchInvoker).target as Array<*>).iterator())
            2 -> return TextSourceIterator(target as TextSource)
        }
        return ItemIterator(target as ItemSource)
    }
}
