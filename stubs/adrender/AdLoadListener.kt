// Stand-in for the BidMachine SDK's ad load listener (renamed package).
package adrender

import aderrors.AdError

interface AdLoadListener : adlisteners.AdListener {
    fun onRequestSkipped()

    fun onRequestFailed(error: AdError)
}
