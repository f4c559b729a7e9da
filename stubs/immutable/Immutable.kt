// Stand-in for the media player's immutable list (Guava ImmutableList) and its builder.
package immutable

class ImmutableListFactory(items: List<Any?>) : List<Any?> by items {
    companion object {
        @JvmStatic
        fun copyOf(items: List<Any?>): ImmutableListFactory = ImmutableListFactory(ArrayList(items))
    }
}

class TrackListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): TrackListBuilder = apply { items.add(item) }

    fun build(): ImmutableListFactory = ImmutableListFactory.copyOf(items)
}
