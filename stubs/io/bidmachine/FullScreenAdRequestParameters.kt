// Stands in for BidMachine's FullScreenAdRequestParameters: the SDK asks checkPlacement whether a
// full-screen request may use a placement (null accepts it, an error rejects it).
package io.bidmachine

import app.util.AdResponseData
import com.explorestack.protobuf.adcom.Placement

abstract class FullScreenAdRequestParameters(val config: AdPlacementConfig) {
    abstract fun checkPlacement(placement: Placement): AdResponseData?
}
