// Stand-in for the BidMachine SDK's viewability tracker listener (renamed).
package visibility

import adsupport.ImpressionInfo
import tracking.ViewabilityEvent

interface ViewabilityListener {
    fun onViewability(vtViewabilityEvent: ViewabilityEvent?)

    fun onImpressionViewability(vtViewabilityEvent: ViewabilityEvent?, viewabilityTrackerImpressionEvent: ImpressionInfo)

    fun onViewabilityChanged(viewable: Boolean)
}
