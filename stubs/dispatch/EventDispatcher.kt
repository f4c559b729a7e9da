// Stand-in for the media player's analytics event dispatcher (renamed package): window index and period id.
package dispatch

class EventDispatcher(@JvmField val index: Int, @JvmField val periodId: media.PeriodId?) {
    /** The listener events are handed to, with their id, data and activity state. */
    @JvmField var listener: ((Int, Any?, state.ActivityState?) -> Unit)? = null

    fun dispatch(id: Int, data: Any?, state: state.ActivityState?) {
        listener?.invoke(id, data, state)
    }
}
