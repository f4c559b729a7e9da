// Stand-in for androidx.core's WindowInsetsCompat and ViewCompat insets dispatch, over the platform's WindowInsets.
package insets

import android.view.View
import android.view.WindowInsets

@Suppress("DEPRECATION")
class Insets(val insets: WindowInsets) {
    val impl = Impl()

    inner class Impl {
        fun isConsumed() = insets.isConsumed
    }

    fun leftInset() = insets.systemWindowInsetLeft

    fun topInset() = insets.systemWindowInsetTop

    fun rightInset() = insets.systemWindowInsetRight

    fun bottomInset() = insets.systemWindowInsetBottom

    fun replaceInsets(left: Int, top: Int, right: Int, bottom: Int) =
        Insets(insets.replaceSystemWindowInsets(left, top, right, bottom))
}

interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: Insets): Insets
}

object ViewInsets {
    /** The view's own handling of the insets, as View.onApplyWindowInsets gives it. */
    @JvmStatic
    fun applyToView(view: View, insets: Insets) = Insets(view.onApplyWindowInsets(insets.insets))

    /** The insets the view (and its own listener or children) leaves after dispatch. */
    @JvmStatic
    fun dispatchToView(view: View, insets: Insets) = Insets(view.dispatchApplyWindowInsets(insets.insets))

    @JvmStatic
    fun setListener(view: View, listener: InsetsListener) {
        view.setOnApplyWindowInsetsListener { v, insets -> listener.onApplyWindowInsets(v, Insets(insets)).insets }
    }
}
