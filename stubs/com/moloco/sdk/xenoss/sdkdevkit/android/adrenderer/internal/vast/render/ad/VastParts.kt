// Stand-in for the Moloco renderer's VAST ad parts (obfuscated names): the part shown (D_2) holds the state holder
// its flows come from.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.StateHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.g_2

sealed class D_2

class z_2(@JvmField val a: Linear) : D_2() {
    class Linear(@JvmField val i: StateHolder)
}

class A_2(@JvmField val a: Companion) : D_2() {
    class Companion(@JvmField val e: StateHolder)
}

class B_2(@JvmField val a: Dec) : D_2() {
    class Dec(@JvmField val z: StateHolder)
}

class C_2(@JvmField val a: g_2) : D_2()
