// Stand-in for androidx core's window insets (renamed EventTracker) and its apply-insets listener.
package app.view.animation

import android.view.View

class EventTracker

interface InsetsListener {
    fun onApplyInsets(v: View, insets: EventTracker): EventTracker
}
