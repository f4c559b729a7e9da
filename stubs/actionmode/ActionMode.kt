// Stand-in for appcompat's ActionMode and ActionMode.Callback, under renamed names.
package actionmode

import android.view.MenuItem
import menu.MenuModel

/**
 * Empty here, unlike appcompat's ActionMode, which declares finish, getMenu and other members.
 */
interface ActionModeHandle

interface ActionModeCallback {
    fun onCreateActionMode(mode: ActionModeHandle?, menu: MenuModel?): Boolean

    fun onPrepareActionMode(mode: ActionModeHandle?, menu: MenuModel?): Boolean

    fun onMenuItemClicked(mode: ActionModeHandle?, item: MenuItem?): Boolean

    fun onActionModeFinished(mode: ActionModeHandle?)
}
