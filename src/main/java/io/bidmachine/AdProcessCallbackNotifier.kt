/*
 * Maps an index to one AdProcessCallback method and calls that method on the callback it is
 * invoked with. The companion holds one shared arity-1 instance per method, so callers pass a
 * constant instead of building a new lambda.
 */
package io.bidmachine

import kotlin.jvm.internal.Lambda

/**
 * Forwards an ad process event to an [AdProcessCallback].
 */
class AdProcessCallbackNotifier(arity: Int, @JvmField val index: Int) :
    Lambda<Unit>(arity), (AdProcessCallback) -> Unit {

    override operator fun invoke(callback: AdProcessCallback) {
        // Indices 0 to 5 pick a specific method; 6 and any other value, negative ones included,
        // fall through to processShown.
        when (index) {
            0 -> callback.processClosed()
            1 -> callback.processDestroy()
            2 -> callback.processExpired()
            3 -> callback.processFillAd()
            4 -> callback.processFinished()
            5 -> callback.processLoadSuccess()
            else -> callback.processShown()
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CLOSED = AdProcessCallbackNotifier(1, 0)
        @kotlin.jvm.JvmField
        val DESTROY = AdProcessCallbackNotifier(1, 1)
        @kotlin.jvm.JvmField
        val EXPIRED = AdProcessCallbackNotifier(1, 2)
        @kotlin.jvm.JvmField
        val FILL_AD = AdProcessCallbackNotifier(1, 3)
        @kotlin.jvm.JvmField
        val FINISHED = AdProcessCallbackNotifier(1, 4)
        @kotlin.jvm.JvmField
        val LOAD_SUCCESS = AdProcessCallbackNotifier(1, 5)
        @kotlin.jvm.JvmField
        val SHOWN = AdProcessCallbackNotifier(1, 6)
    }
}
