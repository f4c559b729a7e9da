// Stand-in for the Moloco SDK's ad show and load callbacks.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdErrorEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.InternalAdError

interface AdShowCallbacks {
    fun notifyAdShown()

    fun handleShowError(error: InternalAdError)

    fun onDismissed()
}

interface AdLoadCallbacks {
    fun notifyAdShown()

    fun handleShowError(error: InternalAdError)

    fun handleInternalError(error: AdErrorEvent?)
}
