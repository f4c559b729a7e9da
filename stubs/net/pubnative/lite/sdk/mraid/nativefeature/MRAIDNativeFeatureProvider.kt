// Stand-in for HyBid's MRAID native feature provider internals (plain).
package net.pubnative.lite.sdk.mraid.nativefeature

class MRAIDNativeFeatureProvider { companion object { @JvmStatic fun b(p: MRAIDNativeFeatureProvider?, url: String?) {} } }
