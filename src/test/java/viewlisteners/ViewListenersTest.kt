/*
 * Checks that GlobalLayoutListener and ScrollChangedListener, built with a view and a kind number,
 * forward each layout or scroll pass to that view. Kind 0 is used with an ad view that counts
 * layout and scroll checks, and kind 1 with a TrackedLayout that counts refreshes.
 */
package viewlisteners

import com.vungle.ads.internal.ui.view.d_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import widgets.TrackedLayout

@RunWith(RobolectricTestRunner::class)
class ViewListenersTest {
    private val context = RuntimeEnvironment.getApplication()

    /** What the view root does after a scroll (package-private in the framework). */
    private fun scroll(view: android.view.View) {
        // Called reflectively because the method is not public; it runs every registered
        // scroll-changed listener.
        android.view.ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
            .apply { isAccessible = true }.invoke(view.viewTreeObserver)
    }

    @Test
    fun layoutAndScrollPassesReachTheViews() {
        val adView = d_2(context)
        adView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(adView, 0))
        adView.viewTreeObserver.addOnScrollChangedListener(ScrollChangedListener(adView, 0))
        // One layout pass and two scrolls must give one layout check and two scroll checks, so
        // each pass reaches the view exactly once.
        adView.viewTreeObserver.dispatchOnGlobalLayout()
        scroll(adView)
        scroll(adView)
        assertEquals(1, adView.layoutChecks)
        assertEquals(2, adView.scrollChecks)

        val tracked = TrackedLayout(context)
        tracked.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(tracked, 1))
        tracked.viewTreeObserver.addOnScrollChangedListener(ScrollChangedListener(tracked, 1))
        // Layout and scroll each refresh the tracked layout once, two refreshes in all.
        tracked.viewTreeObserver.dispatchOnGlobalLayout()
        scroll(tracked)
        assertEquals(2, tracked.refreshes)
    }
}
