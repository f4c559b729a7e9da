// Stand-in for the Moloco SDK's VAST linear ad (obfuscated name); t holds its button actions.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ButtonActions

class h_2(@JvmField val t: ButtonActions)
