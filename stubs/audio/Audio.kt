// Stand-in for the media player's audio renderer pieces (renamed package): the component holding its event
// dispatcher, the audio-track configuration that was released, and the runnable that tells the dispatcher's
// listener.
package audio

import app.dispatch3.DispatchHolder

class AudioComponent(@JvmField val eventHolder: DispatchHolder)

class AudioReleaseTask

interface AudioTrackListener {
    fun onAudioTrackReleased(config: AudioReleaseTask)
}

/** Kind 9 tells the dispatcher's listener that the audio track was released. */
class AudioEventRunnable(val holder: DispatchHolder, val config: AudioReleaseTask, val kind: Int) : Runnable {
    override fun run() {
        (holder.secondary as AudioTrackListener).onAudioTrackReleased(config)
    }
}
