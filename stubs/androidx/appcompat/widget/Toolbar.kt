// Stand-in for appcompat's Toolbar (obfuscated fields: b its menu view, H its menu host, P its menu callback) and
// ActionMenuView (u: its presenter, w: its menu callback, B: its item-click listener); J: the toolbar's item-click listener.
package androidx.appcompat.widget

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

open class Toolbar(context: Context) : android.view.ViewGroup(context) {
    @JvmField var b = MenuViewRef()
    @JvmField val H = MenuHost()
    @JvmField var P: app.toolbar.ToolbarMenuCallback? = null
    @JvmField var menuView: ActionMenuView? = null
    @JvmField var J: Any? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit

    class MenuViewRef {
        @JvmField var u: app.menuview.OverflowPresenter? = null
    }

    class MenuHost {
        @JvmField val b: Any = CopyOnWriteArrayList<app.menuhost.MenuEntryProvider>()

        @Suppress("UNCHECKED_CAST")
        fun a(item: android.view.MenuItem): Boolean = (b as List<app.menuhost.MenuEntryProvider>).any { it.onMenuItemSelected(item) }
    }
}

open class ActionMenuView(context: Context) : android.view.View(context) {
    @JvmField var u: app.widget.OverflowPresenter? = null
    @JvmField var w: menu.MenuCallback? = null
    @JvmField var B: Any? = null
}
