// Stand-in for the Moloco SDK's Unity bridge runnable: hands one show event code to the callback.
package com.moloco.sdk.internal.unity_bridge.internal

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.MolocoAd

internal class ShowEventRunnable(
    private val callback: MolocoUnityShowCallback,
    private val molocoAd: MolocoAd,
    private val event: Int,
) : Runnable {
    override fun run() = callback.onShowEvent(molocoAd, event)
}
