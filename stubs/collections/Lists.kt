// Stand-in for Guava's ImmutableList factories and Lists.transform.
package collections

/**
 * Null items pass here; Guava's ImmutableList throws.
 */
object ImmutableListFactory {
    @JvmStatic
    fun copyOf(items: List<*>): List<Any?> = java.util.Collections.unmodifiableList(ArrayList(items))

    @JvmStatic
    fun of(item: Any?): List<Any?> = java.util.Collections.singletonList(item)
}

object ListTransformer {
    @JvmStatic
    fun transform(items: List<*>, mapper: functions.Mapper): List<Any?> = items.map { mapper.apply(it) }
}
