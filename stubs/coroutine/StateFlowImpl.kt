// Stand-in for kotlinx.coroutines' MutableStateFlow implementation: value and updateState(expect, new).
package coroutine

class StateFlowImpl(@JvmField var value: Any?) {
    /** Sets [update] when [expect] is null or equals the current value. */
    fun updateState(expect: Any?, update: Any?): Boolean {
        if (expect != null && expect != value) return false
        value = update
        return true
    }
}
