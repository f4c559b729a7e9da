// Stand-in for a library state observer and the holder it reads (datatransport/lifecycle-like).
package observer

fun interface StateObserver {
    fun onStateChanged(state: Any?)
}
