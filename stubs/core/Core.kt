// Stand-in for Kotlin standard library internals: a lazy value and an iterator over an item source.
package core

import items.ItemSource

interface LazyValue {
    fun getValue(): Any?
}

class ItemIterator(private val source: ItemSource) : Iterator<Any?> {
    private var index = 0

    override fun hasNext() = index < source.items.size

    override fun next(): Any? = if (hasNext()) source.items[index++] else throw NoSuchElementException()
}
