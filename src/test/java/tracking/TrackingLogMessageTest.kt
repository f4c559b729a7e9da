/*
 * Checks two TrackingLogMessage cases. Case 6 builds the log text for a completely clipped view,
 * and case 11 answers whether the view has a scrolling ancestor, looking above its direct parent.
 */
package tracking

import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackingLogMessageTest {
    @Test
    fun logTextsAndTheScrollingContainerCheck() {
        val context = RuntimeEnvironment.getApplication()
        val view = View(context)
        assertEquals("Check failed: view is completely clipped - $view", TrackingLogMessage(view, 6).invoke())
        // A view with no parent has no scrolling ancestor.
        assertEquals(false, TrackingLogMessage(view, 11).invoke())

        val frame = FrameLayout(context)
        frame.addView(view)
        // A plain FrameLayout parent does not count.
        assertEquals(false, TrackingLogMessage(view, 11).invoke())
        // A scrolling ancestor further up delays its children's pressed state.
        ScrollView(context).addView(frame)
        assertEquals(true, TrackingLogMessage(view, 11).invoke())
    }
}
