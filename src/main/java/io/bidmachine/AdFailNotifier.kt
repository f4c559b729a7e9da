package io.bidmachine

import kotlin.jvm.internal.Lambda
import app.util.AdResponseData

/**
 * Notifies an [AdProcessCallback] that loading or showing an ad failed.
 */
class AdFailNotifier(@JvmField val reason: AdResponseData, @JvmField val index: kotlin.Int) :
    Lambda<Unit>(1), (AdProcessCallback) -> Unit {
    /**
     * Index 0 reports a load failure. Every other value reports a show failure with the same
     * reason.
     */
    override operator fun invoke(callback: AdProcessCallback) {
        when (index) {
            0 -> callback.processLoadFail(reason)
            else -> callback.processShowFail(reason)
        }
    }
}
