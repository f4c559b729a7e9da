// Stand-in for appcompat's AppCompatDelegate (renamed): its window and action-menu closing.
package appui

import android.view.Window

abstract class ActivityDelegate(@JvmField val window: Window) {
    abstract fun closeActionMenu(menu: menu.MenuModel)
}
