// Stand-in for androidx ViewCompat internals (obfuscated name): its per-view property map.
package app.view.animation

import android.view.View
import java.util.WeakHashMap

object O_2 {
    @JvmField
    val a = WeakHashMap<View, Any?>()
}
