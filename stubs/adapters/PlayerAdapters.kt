// Stand-in for media3's audio-becoming-noisy receiver and its player, and the player's audio session holder.
package adapters

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AdapterHolder(@JvmField val callback: Callback) : BroadcastReceiver() {
    @JvmField val state = State()

    override fun onReceive(context: Context, intent: Intent) {}

    class State {
        @JvmField var active = false
    }

    class Callback(@JvmField val controller: Controller)

    open class Controller {
        open fun updatePlayback(reason: Int, playWhenReady: Boolean) {}
    }
}

class PlaybackEngine(@JvmField val context: Context, @JvmField val audioSession: audio.AudioSession)
