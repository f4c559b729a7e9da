// Stand-in for Kotlin collection helpers under renamed names: toSet, toList, collectionSizeOrDefault, toMutableMap.
package ads.lazy

object CollectionJoiner {
    @JvmStatic
    fun <T> toSet(list: List<T>): MutableSet<T> = LinkedHashSet(list)

    /** A read-only copy of the list. */
    @JvmStatic
    fun fromList(list: List<*>): List<*> = list.toList()
}

object CollectionUtils {
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}

object MapBuilder {
    @JvmStatic
    fun toLinkedMap(map: Map<*, *>): LinkedHashMap<Any?, Any?> = LinkedHashMap(map)
}
