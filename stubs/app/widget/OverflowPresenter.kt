// Stand-in for appcompat's ActionMenuPresenter under another renamed name: hides its overflow, holds its popup.
package app.widget

import app.menu.MenuPopup

open class OverflowPresenter {
    @JvmField var subMenuPopup: MenuPopup? = null
    @JvmField var overflowShowing = false

    fun hideOverflow(): Boolean {
        val was = overflowShowing
        overflowShowing = false
        return was
    }
}
