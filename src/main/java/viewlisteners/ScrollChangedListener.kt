/*
 * Forwards each scroll change in the view tree: kind 0 calls d_2.b on the view, and any other kind
 * calls refreshState on a TrackedLayout.
 */
package viewlisteners

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.vungle.ads.internal.ui.view.d_2
import widgets.TrackedLayout

class ScrollChangedListener(val view: ViewGroup, val kind: Int) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        when (this.kind) {
            0 -> d_2.b(this.view as d_2)
            else -> (this.view as TrackedLayout).refreshState()
        }
    }
}
