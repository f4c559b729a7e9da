// Stand-in for a Compose snapshot read observer (renamed): told of each state object read.
package state

fun interface StateObserver {
    fun observe(value: Any)
}
