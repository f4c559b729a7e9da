// Stand-in for appcompat's MenuItemHoverListener (renamed).
package menuwidget

import menu.MenuEntry
import menu.MenuModel

interface MenuItemHoverCallback {
    fun onItemHoverEnter(menu: MenuModel, item: MenuEntry)

    fun onItemHoverExit(menu: MenuModel, item: MenuEntry)
}
