// Stand-in for the ad SDK's posted listener call (renamed): delivers one event to the dispatcher's listener.
package callbacks

import listeners.ListenerDispatcher

class DispatchTask(private val dispatcher: ListenerDispatcher, private val event: Any?, private val kind: Int) : Runnable {
    override fun run() = dispatcher.listener(event)
}
