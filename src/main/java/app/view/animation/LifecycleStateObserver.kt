/*
 * Adds callback to the owner's callbacks and runs the dispatcher when the lifecycle enters
 * targetState. On the event that leaves that state it removes the callback and runs the dispatcher
 * again. On ON_DESTROY it hands the callback to removeCallback instead.
 */
package app.view.animation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver

class LifecycleStateObserver(
    val owner: CallbackOwner,
    val targetState: Lifecycle.State,
    val callback: StateCallback
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // INITIALIZED and DESTROYED map to null. The event is never null, so no event matches the
        // first branch for those states.
        val targetEvent = when (targetState) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        val runnable = owner.dispatcher
        val callbacks = owner.callbacks
        when (event) {
            targetEvent -> {
                callbacks.add(callback)
                runnable.run()
            }
            // This branch is checked before the downFrom branch, so ON_DESTROY always goes to
            // removeCallback even if downFrom also yields it.
            Lifecycle.Event.ON_DESTROY -> owner.removeCallback(callback)
            // For example, STARTED gives ON_STOP and RESUMED gives ON_PAUSE. CREATED gives
            // ON_DESTROY, which the branch above has already taken.
            Lifecycle.Event.downFrom(targetState) -> {
                callbacks.remove(callback)
                runnable.run()
            }
            else -> Unit
        }
    }

}
