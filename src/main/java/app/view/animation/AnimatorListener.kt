/*
 * An Animator listener whose behaviour is chosen by kind, fixed at construction. Kind 0 forwards
 * start, end and cancel to an AnimationCallbacks target. Kind 1 completes a transition on end.
 * Kind 2 sets a view's background on start. Kind 3 adds the animation to the holder's o on start
 * and removes it from both the map and o on end. Every other kind falls back to the adapter's
 * defaults. The casts in each branch must match what the chosen kind stores, or a
 * ClassCastException is thrown.
 */
package app.view.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.view.View
import java.lang.ref.WeakReference
import v.e_2
import v3.t_2

/** Animator listener whose callbacks depend on [kind]. */
class AnimatorListener : AnimatorListenerAdapter {

    /**
     * Only 0 to 3 have branches, and no single callback handles all four; any other value leaves
     * every callback to the superclass.
     */
    val kind: Int

    /**
     * Typed by kind: AnimationCallbacks (0), TransitionState (1), WeakReference<View> (2) or the
     * e_2 map (3).
     */
    val target: Any?

    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Always kind 3, with the map as target and the holder as payload.
     */
    constructor(holder: t_2, map: e_2<*, *>) {
        this.kind = 3
        this.target = map
        this.payload = holder
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> (target as AnimationCallbacks).onCancel()
            else -> super.onAnimationCancel(animation)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> (target as AnimationCallbacks).onEnd()
            1 -> {
                val state = target as TransitionState
                // Progress is pushed to 1f before finish runs. onAnimationEnd also fires after a
                // cancel, so the state reads as complete either way.
                state.progress.setProgress(1f)
                TransitionHelper.finish(payload as View, state)
            }
            3 -> {
                val callbacks = target as e_2<Animator, Any>
                val holder = payload as t_2
                // This undoes the add made in onAnimationStart, so an animation that has ended
                // stays in neither collection.
                callbacks -= animation
                holder.o.remove(animation)
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> (target as AnimationCallbacks).onStart()
            2 -> {
                // The view is held weakly, so once it has been collected nothing happens. A null
                // payload clears the background.
                val view = (target as WeakReference<View>).get()
                view?.background = payload as Drawable?
            }
            3 -> {
                val holder = payload as t_2
                holder.o.add(animation)
            }
            else -> super.onAnimationStart(animation)
        }
    }

}
