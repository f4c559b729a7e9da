package app.view.animation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

/** A callback held only while its lifecycle is at least in a given state. */
interface StateCallback

/**
 * Holds callbacks and runs [dispatcher] whenever the set changes; a callback added with a lifecycle joins at its
 * target state, leaves on the way down and is dropped for good when the lifecycle is destroyed.
 */
class CallbackOwner(val dispatcher: Runnable) {
    val callbacks = CopyOnWriteArrayList<StateCallback>()
    private val observers = HashMap<StateCallback, Pair<Lifecycle, LifecycleStateObserver>>()

    fun addCallback(callback: StateCallback, owner: LifecycleOwner, state: Lifecycle.State) {
        observers.remove(callback)?.let { (lifecycle, observer) -> lifecycle.removeObserver(observer) }
        val observer = LifecycleStateObserver(this, state, callback)
        observers[callback] = owner.lifecycle to observer
        owner.lifecycle.addObserver(observer)
    }

    fun removeCallback(callback: StateCallback) {
        callbacks.remove(callback)
        observers.remove(callback)?.let { (lifecycle, observer) -> lifecycle.removeObserver(observer) }
        dispatcher.run()
    }
}
