// Stand-in for media3's audio event dispatch lambda: kind 12 tells the holder's listener that the
// renderer was disabled, with its counters.
package runnables

import app.dispatch3.DispatchHolder
import updates.UpdateRequest

class DispatchRunnable(val kind: Int, val holder: DispatchHolder, val argument: Any?) : Runnable {
    fun interface Listener {
        fun onAudioDisabled(counters: UpdateRequest)
    }

    override fun run() = (holder.secondary as Listener).onAudioDisabled(argument as UpdateRequest)
}
