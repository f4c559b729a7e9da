// Stand-in for appcompat's CascadingMenuPopup (renamed): its hover handler, the menus it shows, and the
// submenus opened from a hover; with a menu item (MenuEntry) and a shown menu's info.
package menu

import android.os.Handler
import android.os.Looper

open class CascadingPopup {
    @JvmField val hoverHandler = Handler(Looper.getMainLooper())
    @JvmField val showingMenus = ArrayList<CascadingMenuInfo>()
    @JvmField val openedSubMenus = ArrayList<MenuEntry>()

    fun openSubMenu(next: CascadingMenuInfo?, item: MenuEntry) {
        if (next != null) showingMenus.remove(next)
        if (item.hasSubMenu) openedSubMenus += item
    }
}

class CascadingMenuInfo(@JvmField val menu: MenuModel)

open class MenuEntry(@JvmField val hasSubMenu: Boolean)
