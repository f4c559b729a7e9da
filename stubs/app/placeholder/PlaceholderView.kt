// Stand-in for the ad rendering SDK's placeholder view: it loads its markup and reports to its listener.
package app.placeholder

import android.content.Context
import android.widget.FrameLayout
import render.AdMarkup

class PlaceholderView(context: Context, @JvmField val markup: AdMarkup, @JvmField val tracker: Any?) : FrameLayout(context) {
    @JvmField val logTag = "PlaceholderView"
    @JvmField var listener: PlaceholderListener? = null
    @JvmField val state = PlaceholderState(this)

    fun setListener(listener: PlaceholderListener) {
        this.listener = listener
    }
}

interface PlaceholderListener {
    fun onLoaded(view: PlaceholderView)
}

class PlaceholderState(private val view: PlaceholderView) {
    @JvmField var loaded = false
    @JvmField var active = false

    fun load() {
        loaded = true
        view.listener?.onLoaded(view)
    }

    fun setActive(active: Boolean) {
        this.active = active
    }
}
