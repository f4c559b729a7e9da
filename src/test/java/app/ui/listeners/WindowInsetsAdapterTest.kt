/*
 * Checks that WindowInsetsAdapter, set as a view's insets listener, pads the view clear of the
 * system bars and hands the same insets object on. Two adapters share one InsetsDispatcher and
 * differ only in their second argument, 0 or 1.
 */
package app.ui.listeners

import android.graphics.Insets
import android.view.View
import android.view.WindowInsets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WindowInsetsAdapterTest {
    @Test
    fun theViewsArePaddedClearOfTheSystemBarsAndTheInsetsPassOn() {
        val host = InsetsDispatcher { }
        val insets = WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(5, 40, 6, 20)).build()
        val top = View(RuntimeEnvironment.getApplication())
        val bottom = View(RuntimeEnvironment.getApplication())
        top.setOnApplyWindowInsetsListener(WindowInsetsAdapter(host, 0))
        bottom.setOnApplyWindowInsetsListener(WindowInsetsAdapter(host, 1))

        assertSame(insets, top.dispatchApplyWindowInsets(insets))
        bottom.dispatchApplyWindowInsets(insets)
        // With bars of left 5, top 40, right 6 and bottom 20, the adapter built with 0 takes the
        // top but not the bottom, and the one built with 1 does the reverse; both take left and
        // right.
        assertEquals(listOf(5, 40, 6, 0), listOf(top.paddingLeft, top.paddingTop, top.paddingRight, top.paddingBottom))
        assertEquals(listOf(5, 0, 6, 20), listOf(bottom.paddingLeft, bottom.paddingTop, bottom.paddingRight, bottom.paddingBottom))
    }
}
