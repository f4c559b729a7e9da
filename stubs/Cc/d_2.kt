// Stand-in for the ad SDK's broken-creative detection job: ids a/b, params c, notifier d, results f,
// the keep-detecting flag i and the start time k; a() tells whether it still runs, b() stops it.
package Cc

import java.util.concurrent.atomic.AtomicBoolean

class d_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Params, @JvmField val d: Notifier, @JvmField val k: Long) {
    @JvmField val f = ArrayList<Nc.t_2>()
    @JvmField val i = AtomicBoolean()
    private var running = true

    fun a(): Boolean = running

    fun b() {
        running = false
    }

    /** Threshold [f], report-only-detected [c], report-repeats [d], when to stop [e]. */
    class Params(@JvmField val f: Double, @JvmField val c: Boolean, @JvmField val d: Boolean, @JvmField val e: Nc.d0_2)

    class Notifier(@JvmField val c: Any?)
}
