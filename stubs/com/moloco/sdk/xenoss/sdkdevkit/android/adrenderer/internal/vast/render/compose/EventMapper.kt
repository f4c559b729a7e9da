// Stand-in for the Moloco SDK's VAST ad composables (ad screen, control button).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

object EventMapper
