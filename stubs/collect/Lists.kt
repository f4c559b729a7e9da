// Stand-in for Guava's immutable list and its builder (renamed package).
package collect

class FrozenList private constructor(items: List<*>) : List<Any?> by ArrayList<Any?>(items) {
    companion object {
        @JvmStatic fun copyOf(items: List<*>): FrozenList = FrozenList(items)
    }
}

class ListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?) = apply { items.add(item) }

    fun build(): List<Any?> = FrozenList.copyOf(items)
}
