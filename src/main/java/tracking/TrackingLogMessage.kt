/*
 * Builds log messages about tracking a view only when invoke is called, so the text and the view's
 * toString are produced just on demand; the constructor's kind selects the message. One extra
 * branch instead returns a Boolean saying whether any ancestor delays its children's pressed
 * state.
 */
package tracking

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import kotlin.jvm.internal.Lambda

class TrackingLogMessage(view: View, kind: Int) : Lambda<Any>(0), () -> Any {
    val kind: Int = kind
    val view: View = view

    override fun invoke(): Any {
        when (kind) {
            // Kinds 0, 2 and 9 give the same start text, and 1, 3 and 10 the same stop text.
            0 -> return "Start tracking - $view"
            1 -> return "Stop tracking - $view"
            2 -> return "Start tracking - $view"
            3 -> return "Stop tracking - $view"
            4 -> return "Check failed: view visibility (false), must be true - $view"
            5 -> return "Check failed: view window focus (false), must be true - $view"
            6 -> return "Check failed: view is completely clipped - $view"
            7 -> return "Check failed: content or root layout not found - $view"
            8 -> return "Check failed: view is out of current window - $view"
            9 -> return "Start tracking - $view"
            10 -> return "Stop tracking - $view"
            else -> {
                // Looks for an ancestor that delays its children's pressed state.
                var parent: ViewParent? = view.parent
                // The walk ends at the first parent that is not a ViewGroup, such as the view root
                // at the top or null for a detached view, and then returns false.
                while (parent is ViewGroup) {
                    if (parent.shouldDelayChildPressedState()) {
                        return true
                    }
                    parent = parent.parent
                }
                return false
            }
        }
    }
}
