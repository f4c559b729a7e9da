// Stand-in for BidMachine SDK start-up internals (obfuscated): the debugger hook, the vendor-id (IFV) load task,
// the queue of start-up tasks around the SDK component (I0_2) and its init-manager task (F0_2).
package io.bidmachine

import android.content.Context
import android.util.Log
import com.moloco.sdk.internal.publisher.G_2
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object Debugger {
    @JvmStatic fun setup(context: Context?) {
        Log.d("BidMachine", "debugger off")
    }
}

/** Kind 1 loads the vendor id into the loader: the one kept in the SDK's preferences, else a new one kept there. */
class X_2(private val kind: Int, private val context: Context?, private val loader: m0_2) : Runnable {
    override fun run() {
        val prefs = G_2.a(context!!)
        loader.b = prefs.getString("ifv", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("ifv", it).apply() }
    }
}

/** Start-up tasks queued around the SDK component (c) until c() runs them. */
class I0_2(@JvmField val c: wrap.TypedDelegate) {
    private val tasks = CopyOnWriteArrayList<Runnable>()

    fun a(task: Runnable) {
        tasks.add(task)
    }

    fun c() {
        tasks.forEach { it.run() }
        tasks.clear()
    }
}

/** Kind 0 gives the SDK its init manager, which starts the init request on each session start. */
class F0_2(private val component: wrap.TypedDelegate, private val kind: Int) : Runnable {
    override fun run() {
        val sdk = component.target as BidMachineSdk
        InitManager(sdk.context, sdk.appKey, component)
    }
}
