// Stand-in for the ad SDK's ad-view listener bridge (renamed): its event state, session and the publisher
// listener its main-thread calls deliver to.
package listener

import java.util.concurrent.atomic.AtomicBoolean

fun interface PublisherListener {
    fun onEvent(name: String, payload: Any?)
}

class AdState {
    @JvmField val clicked = AtomicBoolean()
    @JvmField val expired = AtomicBoolean()
    @JvmField val finished = AtomicBoolean()
    @JvmField val released = AtomicBoolean()
    private val impression = AtomicBoolean()
    private val shown = AtomicBoolean()
    private val loaded = AtomicBoolean()
    val recorded = mutableListOf<Int>()

    fun record(event: Int) {
        recorded.add(event)
    }

    fun markImpression(): Boolean = impression.compareAndSet(false, true)

    fun markShown(value: Boolean): Boolean = shown.compareAndSet(!value, value)

    fun markLoaded(value: Boolean): Boolean = loaded.compareAndSet(!value, value)
}

class Session {
    var ended = false

    fun end() {
        ended = true
    }
}

class AdListenerBridge(private val listener: PublisherListener) {
    @JvmField val state = AdState()
    @JvmField val session = Session()

    fun deliver(name: String, payload: Any?) = listener.onEvent(name, payload)
}

/** Posted display: shown. */
class DisplayCall(private val bridge: AdListenerBridge) : Runnable {
    override fun run() = bridge.deliver("shown", null)
}

/** Posted error: 0 show failed, 1 load failed. */
class ErrorCall(private val bridge: AdListenerBridge, private val event: Any?, private val kind: Int) : Runnable {
    override fun run() = bridge.deliver(if (kind == 0) "showFailed" else "loadFailed", event)
}

/** Posted state: 0 hidden, 1 finished, 2 loaded, 3 expired. */
class StateCall(private val bridge: AdListenerBridge, private val kind: Int) : Runnable {
    override fun run() = bridge.deliver(arrayOf("hidden", "finished", "loaded", "expired")[kind], null)
}
