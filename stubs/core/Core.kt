// Stand-in for a Kotlin standard library internal: an iterator over an item source.
package core

import items.ItemSource

class ItemIterator(private val source: ItemSource) : Iterator<Any?> {
    private var index = 0

    override fun hasNext() = index < source.items.size

    override fun next(): Any? = if (hasNext()) source.items[index++] else throw NoSuchElementException()
}
