// Stand-in for the BidMachine SDK's ad formats of its adapters, and its signal byte wrapper.
package io.bidmachine

enum class AdsFormat { Banner, Interstitial, Rewarded }

object SignalBytes {
    @JvmStatic fun wrap(bytes: ByteArray): ByteArray = bytes.copyOf()
}
