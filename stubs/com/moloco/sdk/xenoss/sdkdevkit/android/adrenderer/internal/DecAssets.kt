// Stand-in for the Moloco renderer's DEC (end card) assets (obfuscated names): nine parts, h the app icon (B0_2: a, the
// icon URL b, c).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

data class B0_2(@JvmField val a: Any?, @JvmField val b: String?, @JvmField val c: Any?)

data class A0_2(
    @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?,
    @JvmField val f: Any?, @JvmField val g: Any?, @JvmField val h: B0_2?, @JvmField val i: Any?,
)
