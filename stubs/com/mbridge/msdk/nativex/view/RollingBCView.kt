// Stand-in for Mintegral's rolling view (a ViewPager-like view): scroll state and repopulation.
package com.mbridge.msdk.nativex.view

import android.content.Context
import android.widget.FrameLayout

class RollingBCView(context: Context) : FrameLayout(context) {
    var lastScrollState = -1
    var populated = 0
    fun setScrollState(state: Int) { lastScrollState = state }
    fun populate() { populated++ }
}
