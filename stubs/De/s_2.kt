// Stand-in for a Kotlin collections helper (obfuscated name): a collection's size, else the default.
package De

object s_2 {
    fun b0(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
