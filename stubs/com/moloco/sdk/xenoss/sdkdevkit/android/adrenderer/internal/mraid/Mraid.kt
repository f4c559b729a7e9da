// Stand-in for the Moloco SDK's MRAID controller parts (obfuscated names).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import kotlinx.coroutines.CoroutineScope

enum class w_2 { SkipOrClose }

fun interface MraidListener {
    fun c(message: String)
}

/** The MRAID controller: c its scope, e its listener. */
class v_2(@JvmField val c: CoroutineScope, @JvmField val e: MraidListener?)

/** Coroutine body that sends an MRAID event. */
class s_2(val controller: v_2, val event: w_2, completion: He.d_2?) : Je.j_2(2, completion), Re.g_2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: He.d_2?): He.d_2 = s_2(controller, event, completion)

    override fun invokeSuspend(result: Any?): Any = Unit

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as He.d_2?) as s_2).invokeSuspend(Unit)
}
