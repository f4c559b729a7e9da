// Stand-in for the Play Games shortcut list helper: a missing list is an empty one.
package shortcuts

import com.google.android.gms.internal.games_v2.zzhd

object ShortcutLists {
    @JvmStatic
    fun normalize(list: zzhd?): zzhd = list ?: zzhd.zzi()
}
