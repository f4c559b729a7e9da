// Stand-in for PubMatic's OMID friendly-obstruction tracking (renamed package).
package viewcompat

import android.view.View

class EventTracker

interface EventTrackerHandler {
    fun handle(view: View, tracker: EventTracker): EventTracker
}
