// Stand-in for appcompat's CascadingMenuPopup hover runnable (renamed): when the hover delay ends, the
// popup opens the hovered item's submenu, closing the menu shown after the hovered one.
package app.dispatch3

import menu.CascadingMenuInfo
import menu.CascadingPopup
import menu.MenuEntry

class CallbackRunnable(
    private val owner: Any?, private val next: Any?, private val item: Any?, private val menu: Any?,
    private val kind: Int, private val flag: Boolean
) : Runnable {
    override fun run() {
        ((owner as notifications.NotificationParams).value as CascadingPopup).openSubMenu(next as CascadingMenuInfo?, item as MenuEntry)
    }
}
