// Stand-in for the BidMachine SDK's native-ad video player activity (c: playback position).
package io.bidmachine.nativead.view

class VideoPlayerActivity : android.app.Activity() {
    @JvmField var c = 0
}
