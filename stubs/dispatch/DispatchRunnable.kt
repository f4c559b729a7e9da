// Stand-in for the ad SDK's posted listener calls by kind (renamed): delivers one event to the dispatcher's listener.
package dispatch

import listeners.ListenerDispatcher

class DispatchRunnable(private val kind: Int, private val dispatcher: ListenerDispatcher, private val event: Any?) : Runnable {
    override fun run() = dispatcher.listener(event)
}
