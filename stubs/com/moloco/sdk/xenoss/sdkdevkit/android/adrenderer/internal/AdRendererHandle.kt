// Stand-in for the Moloco SDK's ad renderer handle.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

interface AdRendererHandle {
    fun destroy()
}
