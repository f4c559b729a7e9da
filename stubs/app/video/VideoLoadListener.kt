// Stand-in for BidMachine's media view video listener.
package app.video

import android.net.Uri
import app.player.VideoHolder

interface VideoLoadListener {
    fun onVideoLoaded(holder: VideoHolder, uri: Uri)

    fun onVideoNotLoaded(holder: VideoHolder)
}
