package app.animation

import android.view.View
import render.VisibilityEvent

/** A view's alpha and translation at one end of a visibility transition. */
class ViewTransform(@JvmField val alpha: Float, @JvmField val translationX: Float, @JvmField val translationY: Float)

interface TransitionProvider {
    fun startState(view: View, eventType: VisibilityEvent): ViewTransform

    fun endState(view: View, eventType: VisibilityEvent): ViewTransform
}

/**
 * Case numbers of the transition code's switches: by VisibilityEvent (appear 2, disappear 1), by
 * animation type (fade 1, slide 2), by Edge (toward the right 1, the left 2, the bottom 3, the top 4)
 * and by alignment (start, end, center horizontally; top, bottom, center vertically).
 */
object TransitionMappings {
    @JvmField val eventTypes = intArrayOf(2, 1)
    @JvmField val animationTypes = intArrayOf(1, 2)
    @JvmField val edges = intArrayOf(2, 4, 1, 3)
    @JvmField val alignments = intArrayOf(1, 2, 3, 4, 5, 6)
}
