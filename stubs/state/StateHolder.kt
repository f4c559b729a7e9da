// Stand-in for a library holder of a current state.
package state

class StateHolder(@JvmField var state: Any?) {
    fun currentState() = state
}
