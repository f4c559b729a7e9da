// Stand-in for the ad SDK's listener dispatchers (renamed): each posts events for its listener on its executor.
package listeners

import java.util.concurrent.Executor

open class ListenerDispatcher(private val executor: Executor, @JvmField val listener: (Any?) -> Unit) {
    fun executor(): Executor = executor
}

class CallbackDispatcher(executor: Executor, listener: (Any?) -> Unit) : ListenerDispatcher(executor, listener)

class ListenerTask(private val dispatcher: ListenerDispatcher, private val event: Any?, private val kind: Int) : Runnable {
    override fun run() = dispatcher.listener(event)
}
