// Stand-in for a media library's merged runnable (obfuscated nc.b_2); kind 29 tells the dispatcher's listener an event.
package nc

import app.view.animation.DelegatingHolder

class b_2(val kind: Int, val a: Any?, val b: Any?) : Runnable {
    override fun run() {
        (b as Ta.X_2).a((a as DelegatingHolder).second)
    }
}
