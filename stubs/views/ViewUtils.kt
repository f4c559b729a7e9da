// Stand-in for an ad SDK's view helper: adds a view to a parent, out of any previous parent.
package views

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    @JvmStatic fun addView(parent: ViewGroup, child: View, params: ViewGroup.LayoutParams?) {
        (child.parent as? ViewGroup)?.removeView(child)
        if (params == null) parent.addView(child) else parent.addView(child, params)
    }
}
