// Stand-in for appcompat's menu internals under renamed names: MenuBuilder and SubMenuBuilder, their callbacks,
// the presenter callback, a menu popup and the toolbar window's menu callback.
package app.menu

import android.view.MenuItem

open class MenuModel {
    @JvmField var closed = false

    open fun rootMenu(): MenuModel = this

    fun close(allMenusAreClosing: Boolean) {
        closed = true
    }
}

class SubMenuModel(@JvmField val parentMenu: MenuModel, @JvmField val item: MenuItem?) : MenuModel() {
    override fun rootMenu(): MenuModel = parentMenu.rootMenu()
}

interface MenuModelCallback {
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean

    fun onMenuModeChange(menu: MenuModel)
}

interface MenuPresenterCallback {
    fun onOpenSubMenu(menu: MenuModel): Boolean

    fun onMenuClosed(menu: MenuModel, allMenusAreClosing: Boolean)
}

/** MenuPresenter.Callback as the action bar's menu presenter callback. */
interface MenuCallback {
    fun onCloseMenu(menu: MenuModel?, closeAll: Boolean)

    fun onOpenMenu(menu: MenuModel?): Boolean
}

class MenuPopup(@JvmField val window: android.widget.PopupWindow) {
    fun isShowing() = window.isShowing
}
