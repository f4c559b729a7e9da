package app.ads2

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.inmobi.media.go

class ViewWrapperFunction(val view: View, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return go.a(view, p1 as com.inmobi.media.Fi)
            1 -> return go.b(view, p1 as com.inmobi.media.Fi)
            else -> {
                // p1 must be a Context here; the view fills the new FrameLayout both ways.
                val container = android.widget.FrameLayout(p1 as android.content.Context)
                container.addView(view, android.view.ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                return container
            }
        }
    }
}
