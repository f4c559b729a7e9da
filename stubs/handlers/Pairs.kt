// Stand-in for a library's two-argument handler and the pair of values it is handed.
package handlers

fun interface PairHandler {
    fun handle(first: Any?, second: Any?)
}

class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)
