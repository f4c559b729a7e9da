// Stand-in for library glue merged under one name: the Flutter settings channel's queue of pending
// configuration generations, and a Crashlytics analytics event receiver that keeps its events.
package hub

import android.os.Bundle
import events.EventReceiver
import java.util.concurrent.ConcurrentLinkedQueue

class EventHub : EventReceiver {
    @JvmField
    val queue = ConcurrentLinkedQueue<Any>()
    val events = ArrayList<Pair<String, Bundle>>()

    override fun onEvent(name: String, params: Bundle) {
        events.add(name to params)
    }
}
