// Stand-in for a media player's audio helpers: the AudioManager getter and an audio session whose id
// changes are posted to its handler.
package audio

import android.content.Context
import android.media.AudioManager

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
