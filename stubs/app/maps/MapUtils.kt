// Stand-in for Kotlin's hashMapOf(pairs) under a renamed name.
package app.maps

object MapUtils {
    @JvmStatic
    fun pairsToMap(k1: String, v1: Any?, k2: String, v2: Any?): HashMap<String, Any?> = hashMapOf(k1 to v1, k2 to v2)
}
