/*
 * Checks VibrationAdapter's start and end states for a view that appears or disappears, as set by
 * the Animation entries keyed by visibility event in TransitionParams. The animations map is read
 * on each call, so the test changes it between assertions without building a new adapter.
 */
package device.vibration

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import render.Animation
import render.Edge
import render.LayoutSpec
import render.TransitionParams
import render.VisibilityEvent

@RunWith(RobolectricTestRunner::class)
class VisibilityTransitionTest {
    @Test
    fun slidesMoveByTheMeasuredSizeAndShowEndsAtRest() {
        val view = View(RuntimeEnvironment.getApplication())
        // Measuring the view at 300 by 80 gives the slide distances: 300 horizontally and 80
        // vertically.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY))
        val params = TransitionParams(LayoutSpec(), null)
        params.animations[VisibilityEvent.Appear] = Animation(VisibilityEvent.Appear, 2, null, 250, Edge.Left)
        params.animations[VisibilityEvent.Disappear] = Animation(VisibilityEvent.Disappear, 2, null, 250, Edge.Top)
        val transition = VibrationAdapter(params)

        // Appearing from the Left edge starts shifted by the full measured width, 300.
        assertEquals(300f, transition.startState(view, VisibilityEvent.Appear).translationX)
        assertEquals(1f, transition.endState(view, VisibilityEvent.Appear).alpha)
        // Hiding leaves toward the opposite edge: Top becomes Bottom.
        assertEquals(-80f, transition.endState(view, VisibilityEvent.Disappear).translationY)

        // Switching the disappear animation to 1 with no edge gives a hidden end state of alpha 0
        // instead of a translation.
        params.animations[VisibilityEvent.Disappear] = Animation(VisibilityEvent.Disappear, 1, null, 250, null)
        assertEquals(0f, transition.endState(view, VisibilityEvent.Disappear).alpha)
        // Without an animation the view stays as it is.
        params.animations.clear()
        // startState reads the view's current alpha of 0.4 rather than a fixed value.
        view.alpha = 0.4f
        assertEquals(0.4f, transition.startState(view, VisibilityEvent.Appear).alpha)
    }
}
