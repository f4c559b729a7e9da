// Stand-in for the ad rendering SDK's video renderer and its player view.
package app.video

import android.view.View
import app.html.ViewTracker

class VideoPlayerView(private val view: View) {
    fun getView() = view
}

class VideoAdRenderer {
    @JvmField var player: VideoPlayerView? = null
    @JvmField var viewTracker: ViewTracker? = null
}
