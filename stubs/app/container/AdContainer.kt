// Stand-in for the ad rendering SDK's ad container and its visibility tracker.
package app.container

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The ad's container: its content view, whether it is displayed, and its visibility tracker. */
class AdContainer(context: Context) : FrameLayout(context) {
    @JvmField val content = FrameLayout(context)
    @JvmField var displayed = false
    @JvmField val visibilityTracker = VisibilityTracker()
    @JvmField var updates = 0
    @JvmField var refreshes = 0

    fun update() {
        updates++
    }

    companion object {
        @JvmStatic
        fun refresh(container: AdContainer) {
            container.refreshes++
            container.requestLayout()
        }
    }
}

class VisibilityTracker {
    @JvmField var changes = 0

    fun notifyChanged() {
        changes++
    }
}
