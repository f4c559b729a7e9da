// Stand-in for the Moloco SDK's VAST ad player, its controller (obfuscated names) and the ad's load states.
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

sealed class VastAdState2

class VastAdLoading : VastAdState2()

class VastAdEmpty : VastAdState2()

class VastAdError(@JvmField val cause: Any?) : VastAdState2()

class VastAdReady : VastAdState2()
