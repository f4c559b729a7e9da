// Stands in for an ad SDK's layout that tracks its on-screen state; counts its refreshes.
package widgets

import android.content.Context
import android.widget.FrameLayout

open class TrackedLayout(context: Context) : FrameLayout(context) {
    var refreshes: Int = 0

    open fun refreshState() {
        refreshes++
    }
}
