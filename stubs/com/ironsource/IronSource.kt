// Stand-in for ironSource SDK internals (obfuscated names): request/handler/response types, the
// providers that build a response, and the task scheduler. Plain: nothing is requested.
package com.ironsource

import android.os.Handler
import work.PendingTask

class B_2
class C_2
class I_2
class s9

interface E_2 {
    fun a(input: C_2, handler: I_2): B_2
}

interface N2_2 {
    fun a(z: Boolean): L2
}

interface gg {
    fun a(task: PendingTask)
}

class L2 {
    companion object {
        @JvmStatic
        fun l(provider: L2, input: C_2, handler: I_2): B_2 = B_2()
    }
}

class fc_2 {
    companion object {
        @JvmStatic
        fun l(provider: fc_2, input: C_2, handler: I_2): B_2 = B_2()
    }
}

class r6_2 {
    companion object {
        @JvmStatic
        fun c(provider: r6_2, input: C_2, handler: I_2): B_2 = B_2()
    }
}

class xa_2 {
    companion object {
        @JvmStatic
        fun b(factory: xa_2, z: Boolean): L2 = L2()
    }
}

object hg {
    @JvmStatic
    fun c(scheduler: s9, task: PendingTask) {}

    @JvmStatic
    fun b(handler: Handler, task: PendingTask) {}
}
