// Stand-in for a media player's audio pieces (renamed package): the AudioManager getter, an audio session
// whose id changes are posted to its handler, the shared audio manager; the renderer component holding its
// event dispatcher, the audio-track configuration that was released, and the runnable that tells the
// dispatcher's listener.
package audio

import android.content.Context
import android.media.AudioManager
import app.dispatch3.DispatchHolder

object AudioServices {
    @JvmStatic fun audioManager(context: Context): AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}

class AudioSession(@JvmField val handler: Any, @JvmField val listener: ((Int) -> Unit)?) {
    @JvmField var sessionId = 0
}

/** The audio manager shared once it is ready. */
object AudioState {
    @JvmStatic var audioManager: AudioManager? = null
}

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
