// Stand-in for the Moloco SDK's VAST ad player and its controller (obfuscated names).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

interface VastAdPlayer

/** The VAST controller: a() close, b() skip, d(reason) report, g() click. */
interface q_2 {
    fun a()

    fun b()

    fun d(reason: b_2)

    fun g()
}

interface y_2 : q_2

enum class b_2 { f }
