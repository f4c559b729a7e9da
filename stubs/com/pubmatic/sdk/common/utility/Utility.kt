// Stand-in for PubMatic SDK utilities: the timeout handler's listener and friendly-obstruction tracking.
package com.pubmatic.sdk.common.utility

import android.view.View
import viewcompat.EventTracker

class POBTimeoutHandler {
    interface POBTimeoutHandlerListener {
        fun onTimeout()
    }
}

object POBUtils {
    @JvmStatic
    fun b(adView: View, view: View, tracker: EventTracker): EventTracker = tracker
}
