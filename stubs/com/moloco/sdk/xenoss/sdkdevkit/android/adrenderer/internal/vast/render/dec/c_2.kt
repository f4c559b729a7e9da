// Stand-in for the Moloco SDK's VAST decoration (obfuscated name); k holds its button actions.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ButtonActions

class c_2(@JvmField val k: ButtonActions)
