// Stand-in for the ad SDK's ad controller: its state c (destroyed flag e) and result listener i.
package Ac

import java.util.concurrent.atomic.AtomicBoolean

class P_2(@JvmField var i: Listener?) {
    @JvmField val c = State()

    class State {
        @JvmField val e: Any = AtomicBoolean()
    }

    fun interface Listener {
        fun j(result: Nc.t_2)
    }
}
