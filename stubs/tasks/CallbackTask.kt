// Stand-in for a media player's posted callbacks (renamed package): kind 12 tells the listener the track was released.
package tasks

class CallbackTask(val kind: Int, val listener: Any?, val config: Any?) : Runnable {
    override fun run() {
        (listener as bridge.TrackReleaseListener).onTrackReleased(config as audio.TrackConfig?)
    }
}
