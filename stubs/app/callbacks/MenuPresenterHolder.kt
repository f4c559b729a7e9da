// Stand-in for appcompat's ToolbarActionBar as its menu callbacks read it: the toolbar wrapper and window callback.
package app.callbacks

import androidx.appcompat.widget.Toolbar
import app.menu.MenuModel

class MenuPresenterHolder(@JvmField val toolbarWrapper: ToolbarWrapper, @JvmField val windowCallback: WindowCallback) {
    class ToolbarWrapper(@JvmField val toolbar: Toolbar)

    interface WindowCallback {
        fun onMenuOpened(featureId: Int, menu: MenuModel?): Boolean

        fun onPanelClosed(featureId: Int, menu: MenuModel?)

        fun onMenuItemSelected(featureId: Int, item: android.view.MenuItem): Boolean = false
    }
}
