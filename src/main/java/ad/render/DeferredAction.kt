/*
 * Runs a queued UI step on payload, chosen by kind. It can refresh a weakly held container,
 * complete a pending operation, or flush an event queue, and any other kind removes a placeholder
 * view from its parent.
 */
package ad.render

import app.container.AdContainer
import app.core.PendingOperation
import app.core.EventQueue
import app.core.UiTask
import app.placeholder.PlaceholderView
import app.ref.WeakHolder
import app.ui.ViewUtils
import java.lang.ref.WeakReference

/** UI task that runs one of several actions on [payload], selected by [kind]. */
class DeferredAction(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : UiTask {
    override fun perform() {
        when (kind) {
            // If the container has already been collected, get returns null and the refresh is
            // skipped.
            0 -> (((payload as WeakHolder).reference as WeakReference<*>)
                .get() as AdContainer?)
                ?.let { AdContainer.refresh(it) }
            1 -> (payload as PendingOperation).complete()
            2 -> (payload as EventQueue).flush()
            else -> ViewUtils.removeFromParent(payload as PlaceholderView)
        }
    }
}
