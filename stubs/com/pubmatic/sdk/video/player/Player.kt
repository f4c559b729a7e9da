// Stand-in for the PubMatic SDK's video player controller and mute button listener.
package com.pubmatic.sdk.video.player

class POBMuteButton {
    interface MuteStateChangeListener {
        fun onMuteStateChange(z: Boolean)
    }
}

class POBVideoPlayerController {
    companion object {
        @JvmStatic
        fun a(controller: POBVideoPlayerController, muted: Boolean) {}
    }
}
