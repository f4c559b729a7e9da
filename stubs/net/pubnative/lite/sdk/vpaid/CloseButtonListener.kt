// Stand-in for the HyBid SDK's close-button listener.
package net.pubnative.lite.sdk.vpaid

fun interface CloseButtonListener {
    fun onCloseButtonVisible()
}
