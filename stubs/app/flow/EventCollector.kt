// Stand-in for Compose foundation's interaction collectors (collectIsPressed/Hovered/FocusedAsState):
// keeps the interactions of its mode that have started and not ended, and sets the host state to
// whether any is still going.
package app.flow

import L.Y_2
import kotlinx.coroutines.flow.FlowCollector

/** An interaction that starts (press, enter, focus) for the collectors of [mode]. */
class StartEvent(val mode: Int)

/** Ends [start] (release or cancel, exit, unfocus). */
class EndEvent(val start: StartEvent)

class EventCollector(val items: ArrayList<Any>, val host: Y_2, val mode: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when {
            value is StartEvent && value.mode == mode -> items.add(value)
            value is EndEvent && value.start.mode == mode -> items.remove(value.start)
            else -> return
        }
        host.value = items.isNotEmpty()
    }
}
