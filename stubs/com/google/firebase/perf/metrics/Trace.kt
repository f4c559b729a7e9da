// Stand-in for Firebase Performance's trace (obfuscated fields: e name, l start timer, m end timer, f counters,
// i subtraces, h sessions) and counter (b name, c count).
package com.google.firebase.perf.metrics

import com.google.firebase.perf.session.PerfSession
import java.util.concurrent.atomic.AtomicLong

class Trace(@JvmField val e: String) {
    @JvmField var l = Timer(0L)
    @JvmField var m: Timer? = null
    @JvmField val f = LinkedHashMap<String, Counter>()
    @JvmField val i = ArrayList<Trace>()
    @JvmField val h: MutableList<PerfSession?> = ArrayList()
    val attributes = LinkedHashMap<String, String>()

    /** b is the start in microseconds; c the microseconds from it to another timer. */
    class Timer(@JvmField val b: Long) {
        fun c(end: Timer?): Long = (end?.b ?: b) - b
    }
}

class Counter(@JvmField val b: String) {
    @JvmField val c = AtomicLong()
}
