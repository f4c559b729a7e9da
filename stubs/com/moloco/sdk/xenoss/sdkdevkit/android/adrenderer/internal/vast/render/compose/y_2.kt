// Stand-in for a Moloco VAST compose lambda holding the player state it was built from.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

class y_2(@JvmField val a: Any?, @JvmField val kind: Int)
