// Stand-in for the ad rendering SDK's placeholder listener that forwards to its owner (kind 2: placeholder loaded).
package app.listener

import app.placeholder.PlaceholderListener
import app.placeholder.PlaceholderView

fun interface PlaceholderOwner {
    fun onPlaceholderLoaded(view: PlaceholderView)
}

class DispatchListener(private val owner: PlaceholderOwner, private val kind: Int) : PlaceholderListener {
    override fun onLoaded(view: PlaceholderView) {
        if (kind == 2) owner.onPlaceholderLoaded(view)
    }
}
