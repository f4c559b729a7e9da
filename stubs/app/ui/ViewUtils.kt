// Stand-in for the ad rendering SDK's view helpers and display modes.
package app.ui

import android.view.View
import android.view.ViewGroup

enum class DisplayMode { INLINE, FULLSCREEN }

object ViewUtils {
    @JvmStatic
    fun matchParentParams() = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    @JvmStatic
    fun addView(group: ViewGroup, view: View, params: ViewGroup.LayoutParams) {
        (view.parent as ViewGroup?)?.removeView(view)
        group.addView(view, params)
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as ViewGroup?)?.removeView(view)
    }
}
