// Stand-in for the BidMachine ad an MRAID view listener reports to (its click).
package app.ads

interface AdHost : callbacks.AdClickCallback {
    fun onAdClicked()
}
