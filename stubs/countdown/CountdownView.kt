// Stand-in for an ad SDK's countdown view: its state, listener and completion callback.
package countdown

import android.content.Context
import android.view.View

class CountdownView(context: Context, @JvmField val state: State) : View(context) {
    @JvmField var listener: Listener? = null
    @JvmField var callback: Callback? = null
    var finished = false

    fun finish() { finished = true }

    class State(@JvmField val duration: Long, @JvmField val closeDelay: Float) {
        @JvmField var elapsed = 0L
    }

    fun interface Listener { fun onCountdown(percent: Int, secondsLeft: Int) }
    fun interface Callback { fun onCountdownComplete() }
}
