// Stand-in for Kotlin's collectionSizeOrDefault under a renamed name.
package ads.lazy

object CollectionUtils {
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
