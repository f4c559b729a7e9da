// Stand-in for Firebase Performance's AppStartTrace: the transport (c) that logs trace metrics, the
// first-activity timer (j) and the too-late-to-measure flag (s).
package com.google.firebase.perf.metrics

import perf.ApplicationProcessState

class AppStartTrace(@JvmField val c: Transport) {
    @JvmField var j: Any? = null
    @JvmField var s = false

    class Transport {
        val logged = ArrayList<Pair<Any, ApplicationProcessState>>()
        fun c(metric: Any, state: ApplicationProcessState) { logged.add(metric to state) }
    }

    companion object {
        @JvmField val w: Long = java.util.concurrent.TimeUnit.MINUTES.toMicros(1)
    }
}
