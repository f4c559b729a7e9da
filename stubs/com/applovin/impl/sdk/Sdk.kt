// Stand-in for AppLovin SDK internals (obfuscated names): a listener registry and its listener types.
package com.applovin.impl.sdk

class d_2 {
    interface a_2

    interface b_2 {
        fun a(listener: a_2)
    }

    class c_2

    companion object { @JvmStatic fun b(p: d_2?, f: java.io.File?, c: c_2?, a: a_2?) {} }
}

class e_2 {
    val listeners = ArrayList<d_2.a_2>()

    companion object {
        @JvmStatic
        fun d(registry: e_2, listener: d_2.a_2) {
            registry.listeners.add(listener)
        }
    }
}
