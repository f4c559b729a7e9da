// Stand-in for the HTTP client library's string-values builder: a map of names to value lists.
package headers

interface ValueSet {
    fun forEachPair(body: (String, List<String>) -> Unit)
}

interface ValuesBuilder {
    fun entries(): Set<Map.Entry<String, List<String>>>

    fun names(): Set<String>

    fun getAll(key: String): List<String>?

    fun forEachEntry(key: String, values: List<String>)
}

/** Names compare case-insensitively. */
class ValuesMap : java.util.TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
