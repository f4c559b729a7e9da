// Stand-in for HyBid's location manager (plain).
package net.pubnative.lite.sdk.location

class HyBidLocationManager {
    var updating = false
    fun stopLocationUpdates() { updating = false }
}
