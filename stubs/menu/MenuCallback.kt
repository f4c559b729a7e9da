// Stand-in for appcompat's MenuPresenter.Callback (renamed).
package menu

interface MenuCallback {
    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) = Unit
    fun onOpenSubMenu(menu: MenuModel): Boolean = false

    // appcompat's MenuBuilder.Callback, under the same renamed name.
    fun onMenuItemSelected(menu: MenuModel, item: android.view.MenuItem): Boolean = false
    fun onMenuModeChange(menu: MenuModel) = Unit
}
