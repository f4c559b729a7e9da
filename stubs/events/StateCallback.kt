// Stand-in for an SDK listener of int state changes (renamed).
package events

interface StateCallback {
    fun onStateChanged(state: Int)
}
