/*
 * Validates a placement for a full-screen request. Mode 0 accepts only rewarded placements, while
 * any other mode accepts only non-rewarded placements that are interstitial displays or carry a
 * video section. A null result means the placement passed; otherwise the returned AdResponseData
 * carries the reason as its message.
 */
package app.placement

import com.explorestack.protobuf.adcom.Placement
import io.bidmachine.AdPlacementConfig
import io.bidmachine.FullScreenAdRequestParameters
import app.util.AdResponseData

internal class PlacementRequestParameters(
    config: AdPlacementConfig, private val mode: Int
) : FullScreenAdRequestParameters(config) {

    override fun checkPlacement(placement: Placement): AdResponseData? {
        return when (mode) {
            0 -> if (placement.getReward()) null else AdResponseData.withMessage("It's is not rewarded placement. 'Reward' parameter in placement must be true")
            else -> {
                if (placement.getReward()) {
                    return AdResponseData.withMessage("Rewarded placement used for interstitial placement")
                }
                val display = placement.getDisplay()
                // Default instances are compared by reference, so any video object other than the
                // default instance passes even if its content is empty; either condition alone is
                // enough.
                return if ((display !== Placement.DisplayPlacement.getDefaultInstance() && display.getInstl()) || placement.getVideo() !== Placement.VideoPlacement.getDefaultInstance()) {
                    null
                } else {
                    AdResponseData.withMessage("DisplayPlacement must have 'Instl' parameter - true. Or VideoPlacement must not be a default instance")
                }
            }
        }
    }
}
