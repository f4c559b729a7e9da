// Stand-in for Kotlin collection helpers (addAll, firstOrNull) under renamed names.
package collections

object CollectionAppender {
    @JvmStatic
    fun <T> appendAll(values: Iterable<T>, target: MutableCollection<in T>): Boolean {
        var changed = false
        for (v in values) if (target.add(v)) changed = true
        return changed
    }
}

object ListHelpers {
    @JvmStatic
    fun firstItem(list: List<*>): Any? = list.firstOrNull()
}
