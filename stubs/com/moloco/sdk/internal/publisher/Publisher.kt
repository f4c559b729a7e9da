// Stand-in for Moloco SDK publisher internals: ad show listener wrappers and holders.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.MolocoAd

/** The banner show listener that the SDK wraps around the publisher's. */
open class b_2 {
    open fun d(molocoAd: MolocoAd) {}

    open fun b(molocoAd: MolocoAd, message: String?) {}
}

class H_2

class C_2(@JvmField val value: Any)

/** Rewarded interstitial show listener: f is the reward-at-skip feature flag, e the ad unit id. */
open class g_2(@JvmField val e: String, @JvmField val f: Boolean) {
    open fun a(molocoAd: MolocoAd) {}
}

/** Obfuscated name of several roles: the EmojiCompat load callback (M reports failure) and a sequence helper (L). */
open class G_2 {
    open fun M(throwable: Throwable?) {}

    companion object {
        /** Iterates what a sequence builder block yields. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun L(block: (Any?, Any?) -> Any?): Iterator<Any?> =
            iterator(block as suspend SequenceScope<Any?>.() -> Unit)
    }
}
