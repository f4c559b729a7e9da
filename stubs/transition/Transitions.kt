// Stand-in for the ad renderer's view transition: a view's alpha and translation at a transition's start or end.
package transition

import android.view.View
import render.VisibilityEvent

class ViewState(@JvmField val alpha: Float, @JvmField val translationX: Float, @JvmField val translationY: Float) {
    /** The view's current alpha and translation. */
    constructor(view: View) : this(view.alpha, view.translationX, view.translationY)
}

interface VisibilityTransition {
    fun startState(view: View, eventType: VisibilityEvent): ViewState

    fun endState(view: View, eventType: VisibilityEvent): ViewState
}
