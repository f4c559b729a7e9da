// Stand-in for the HyBid SDK's VAST view controller (plain: records the behaviour an invalid CTA URL falls back to).
package net.pubnative.lite.sdk.vpaid.vast

class ViewControllerVast {
    @JvmField var fallback: net.pubnative.lite.sdk.InterstitialActionBehaviour? = null

    companion object {
        @JvmStatic fun f(controller: ViewControllerVast?, behaviour: net.pubnative.lite.sdk.InterstitialActionBehaviour?) {
            controller?.fallback = behaviour
        }
    }
}
