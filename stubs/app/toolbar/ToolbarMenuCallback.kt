// Stand-in for appcompat Toolbar's MenuBuilder.Callback holder.
package app.toolbar

interface ToolbarMenuCallback {
    fun onMenuModeChange(menu: app.menu.MenuModel)

    fun onMenuItemSelected(menu: app.menu.MenuModel, item: android.view.MenuItem): Boolean
}
