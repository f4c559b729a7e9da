// Stand-in for protobuf's Internal.ListAdapter: a list read through a converter of its stored values.
package com.google.protobuf

object Internal {
    class ListAdapter<F, T>(private val from: List<F>, private val converter: (F) -> T) : AbstractList<T>() {
        override val size get() = from.size

        override fun get(index: Int): T = converter(from[index])
    }
}
