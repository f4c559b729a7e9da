// Stand-in for the Moloco SDK's template renderer error.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors

class RendererError(val description: String)
