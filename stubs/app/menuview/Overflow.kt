// Stand-in for appcompat's ActionMenuPresenter as the toolbar code reads it, and its menu callback marker.
package app.menuview

import app.menu.MenuModel
import app.menu.MenuPresenterCallback

open class OverflowPresenter(@JvmField val menu: MenuModel?) {
    @JvmField var callback: MenuPresenterCallback? = null
    @JvmField var overflowShowing = false

    fun isOverflowShowing() = overflowShowing
}

interface ToolbarCallback
