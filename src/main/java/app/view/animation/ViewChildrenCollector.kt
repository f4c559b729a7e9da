package app.view.animation

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/** Yields [view] itself and then, when it is a [ViewGroup], every view below it. */
fun viewAndDescendants(view: View): Sequence<View> = sequence {
    yield(view)
    // A view that is not a ViewGroup has no children, so the sequence ends after the view itself.
    if (view !is ViewGroup) return@sequence
    yieldAll(view.descendants)
}
