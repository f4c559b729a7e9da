// Stand-in for the Vungle SDK's ad activity insets handler.
package com.vungle.ads.internal.ui

import android.view.View
import app.view.animation.EventTracker

class l {
    companion object {
        @JvmStatic
        fun a(activity: l, v: View, insets: EventTracker): EventTracker = insets
    }
}
