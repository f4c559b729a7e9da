// Stand-in for the HTTP client library's StringValues: names to value lists.
package app.values

class StringValueMap {
    @JvmField val values = LinkedHashMap<String, MutableList<String>>()

    fun entries(): MutableSet<Map.Entry<String, MutableList<String>>> = LinkedHashSet(values.entries)
}
