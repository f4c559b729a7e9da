// Stand-in for a media3 event-dispatch lambda: kind 12 tells the holder's listener of a settings update.
package runnables

import app.dispatch3.DispatchHolder
import updates.UpdateRequest

class DispatchRunnable(val kind: Int, val holder: DispatchHolder, val argument: Any?) : Runnable {
    override fun run() {
        (holder.secondary as? (UpdateRequest) -> Unit)?.invoke(argument as UpdateRequest)
    }
}
