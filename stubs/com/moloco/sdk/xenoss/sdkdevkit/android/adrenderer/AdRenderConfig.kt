// Stand-in for the Moloco renderer's configuration (plain).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

class AdRenderConfig
