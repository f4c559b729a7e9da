package ad.render

import android.content.Context
import app.container.AdContainer
import app.listener.PlaceholderOwner
import app.placeholder.PlaceholderView

/** Owns an ad's placeholder: once loaded, it is shown as the overlay of [container]. */
class PlaceholderController(
    @JvmField val context: Context,
    @JvmField val container: AdContainer,
    @JvmField val eventTracker: Any?
) : PlaceholderOwner {
    @JvmField var placeholderView: PlaceholderView? = null

    override fun onPlaceholderLoaded(view: PlaceholderView) {
        BoundAction(5, container, view).perform()
    }
}
