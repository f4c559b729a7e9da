// Stand-in for an ironSource SDK helper (obfuscated): takes a flag for a posted task.
package com.ironsource

object Kf_2 {
    @JvmField val flags = java.util.WeakHashMap<Runnable, Boolean>()

    @JvmStatic fun c(task: Runnable, value: Boolean) { flags[task] = value }
}
