// Stand-in for the media player library (player, its builder and its view), under renamed names: a plain
// player that keeps what it is told (media, play-when-ready, volume, position, listeners) and plays nothing.
package player

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.FrameLayout

class PlayerBuilder(@JvmField val context: Context) {
    @JvmField var looper: Looper? = null
    @JvmField var optionEnabled = false
    @JvmField var built = false
}

class VideoPlayer(val builder: PlayerBuilder) {
    @JvmField val listeners = mutableListOf<Any?>()
    var mediaItem: Any? = null
    var playWhenReady = false
        private set
    var volume = 1f
        private set
    var position = 0L
        private set
    private var itemIndex = 0

    fun setPlayWhenReady(play: Boolean) { playWhenReady = play }

    fun setVolume(value: Float) { volume = value }

    fun seekTo(positionMs: Long, index: Int, repeat: Boolean) {
        position = positionMs
        itemIndex = index
    }

    fun getCurrentItemIndex() = itemIndex

    /** Unknown (the library's TIME_UNSET) until media is prepared, which this stand-in never does. */
    fun getDuration() = -9223372036854775807L
}

class PlayerView(context: Context, val videoSurfaceView: View? = null) : FrameLayout(context) {
    var player: VideoPlayer? = null
        private set

    fun setPlayer(value: VideoPlayer?) { player = value }

    /** The image (e.g. artwork) the view shows; the stand-in only keeps it. */
    var image: Bitmap? = null
        private set

    companion object {
        @JvmStatic
        fun a(view: PlayerView?, bitmap: Bitmap?) { view?.image = bitmap }
    }
}
