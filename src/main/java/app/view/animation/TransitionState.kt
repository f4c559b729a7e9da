package app.view.animation

import android.view.View

/** A running view transition: how far it got, and what it leaves on the view when it finishes. */
class TransitionState(val progress: TransitionProgress, val onFinished: (View) -> Unit)

class TransitionProgress {
    var fraction = 0f
        private set

    fun setProgress(value: Float) {
        fraction = value
    }
}

object TransitionHelper {
    /** Applies the transition's end to [view] once its progress is complete. */
    @JvmStatic
    fun finish(view: View, state: TransitionState) {
        if (state.progress.fraction >= 1f) state.onFinished(view)
    }
}
