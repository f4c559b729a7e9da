// Stand-in for the BidMachine SDK's app-state events (17 resumed, 18 paused): run, each is handed to the SDK's
// listeners.
package events

import java.util.concurrent.CopyOnWriteArrayList

class Event(@JvmField val kind: Int) : Runnable {
    override fun run() {
        listeners.forEach { it(kind) }
    }

    companion object {
        @JvmField val listeners = CopyOnWriteArrayList<(Int) -> Unit>()
    }
}
