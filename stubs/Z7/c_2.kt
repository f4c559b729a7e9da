// Stand-in for the BidMachine SDK's video ad controller (obfuscated Z7.c_2): [f] its state, [h] the handlers still
// waiting for the video; f() marks the ad ready once none waits.
package Z7

import android.content.Context
import android.net.Uri
import java.util.concurrent.CopyOnWriteArrayList

class c_2(@JvmField val f: Any?) {
    @JvmField val h: Any? = CopyOnWriteArrayList<Any?>()
    var loaded: Uri? = null
        private set
    var ready = false
        private set

    fun f() {
        ready = (h as List<*>).isEmpty()
    }

    companion object {
        @JvmStatic
        fun d(owner: c_2, context: Context, uri: Uri) {
            owner.loaded = uri
        }
    }
}
