// Stand-in for customview-poolingcontainer's per-view listener holder (renamed).
package pooling

import android.view.View
import java.util.WeakHashMap

class ListenerRegistry {
    @JvmField val listeners = ArrayList<Any?>()

    companion object {
        // Holders sit in a weak map here, whereas the library keeps each holder in a tag on its
        // view.
        private val holders = WeakHashMap<View, ListenerRegistry>()

        @JvmStatic fun forView(view: View): ListenerRegistry = holders.getOrPut(view) { ListenerRegistry() }
    }
}
