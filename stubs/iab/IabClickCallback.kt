// Stand-in for BidMachine's IAB click callback: a click starts, then finishes.
package iab

interface IabClickCallback {
    fun onClickStarted()

    fun onClickFinished()
}
