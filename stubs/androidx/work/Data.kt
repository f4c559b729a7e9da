// Stand-in for the work library's Data: a map of values.
package androidx.work

class Data(@JvmField val values: Map<String, Any?>) {
    /** The string value under key, if any. */
    fun b(key: String): String? = values[key] as? String
}
