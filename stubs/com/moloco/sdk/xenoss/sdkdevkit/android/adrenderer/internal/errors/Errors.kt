// Stand-in for the Moloco SDK's ad error types.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

class InternalAdError(val description: String)

class AdErrorEvent(val description: String)
