// Stand-in for appcompat's AppCompatDelegate internals (action-mode view, popup, fade), under renamed names.
package appcompat

import actionmode.ActionModeHandle
import android.view.View
import android.view.Window
import android.widget.PopupWindow
import viewcompat.ViewAnimator

interface CompatCallback {
    fun onSupportActionModeFinished(mode: ActionModeHandle?)
}

open class CompatDelegate(val window: Window, val appCompatCallback: CompatCallback) {
    var subDecor: View? = null
    var actionModePopup: PopupWindow? = null
    var actionModeView: View? = null
    var fadeAnimation: ViewAnimator? = null
    var actionMode: ActionModeHandle? = null
    val showActionModePopup = Runnable { actionModePopup?.showAtLocation(window.decorView, 0, 0, 0) }

    /** Re-applies the delegate's state (night mode, decor) after a change. */
    open fun updateState() {}
}

/** Hides the action-mode view when its fade-out ends. */
class FadeOutListener(val owner: Any, val kind: Int)
