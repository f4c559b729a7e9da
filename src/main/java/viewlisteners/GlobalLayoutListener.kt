/*
 * Forwards each global-layout pass to the observed view: kind 0 calls d_2.a on it, and any other
 * kind calls refreshState on a TrackedLayout.
 */
package viewlisteners

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.vungle.ads.internal.ui.view.d_2
import widgets.TrackedLayout

class GlobalLayoutListener(val view: ViewGroup, val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (this.kind) {
            0 -> d_2.a(this.view as d_2)
            else -> (this.view as TrackedLayout).refreshState()
        }
    }
}
