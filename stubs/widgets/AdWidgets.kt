// Stand-in for an ad SDK's view helpers: a fading control, a progress ticker and view removal.
package widgets

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

class FadeControl(@JvmField val view: View?, @JvmField val container: ViewGroup?, @JvmField val fadeListener: Animator.AnimatorListener?) {
    @JvmField var isShowing = true
}

class ProgressTicker(@JvmField val view: View, @JvmField val controllerRef: Lazy<Any>, @JvmField val duration: Long) {
    @JvmField var elapsed = 0L
}

object ViewHelper {
    @JvmStatic fun removeFromParent(view: View) { (view.parent as? ViewGroup)?.removeView(view) }
}
