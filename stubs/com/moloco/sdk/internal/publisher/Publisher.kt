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

/** Obfuscated name of several roles: the EmojiCompat load callback (M reports failure), a sequence helper (L),
 * byte conversions (T, R, Q, S), a JSON list (f0) and the BidMachine preferences (a). */
open class G_2 {
    open fun M(throwable: Throwable?) {}

    companion object {
        /** CeaUtil.consume for caption outputs: they take formats only here, so the caption bytes are skipped. */
        @JvmStatic
        fun z(presentationTimeUs: Long, data: app.codec.ByteReader, outputs: Array<tracks.CaptionSink>) {
            data.skipBytes(data.bytesLeft())
        }

        /** Iterates what a sequence builder block yields. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun L(block: (Any?, Any?) -> Any?): Iterator<Any?> =
            iterator(block as suspend SequenceScope<Any?>.() -> Unit)

        @JvmStatic fun T(value: String?): ByteArray = value!!.toByteArray(Charsets.UTF_8)

        @JvmStatic fun R(value: Int): ByteArray = java.nio.ByteBuffer.allocate(4).putInt(value).array()

        @JvmStatic fun Q(value: Float): ByteArray = java.nio.ByteBuffer.allocate(4).putFloat(value).array()

        @JvmStatic fun S(value: Long): ByteArray = java.nio.ByteBuffer.allocate(8).putLong(value).array()

        @JvmStatic fun f0(values: List<*>): org.json.JSONArray = org.json.JSONArray(values.map { if (it is Map<*, *>) org.json.JSONObject(it) else it })

        @JvmStatic fun a(context: android.content.Context?): android.content.SharedPreferences =
            context!!.getSharedPreferences("BidMachinePref", android.content.Context.MODE_PRIVATE)
    }
}
