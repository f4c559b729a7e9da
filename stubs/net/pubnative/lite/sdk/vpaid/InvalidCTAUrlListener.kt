// Stand-in for the HyBid SDK's invalid CTA URL listener.
package net.pubnative.lite.sdk.vpaid

interface InvalidCTAUrlListener {
    fun invalidCTAUrl()
}
