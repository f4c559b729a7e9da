/*
 * Checks that PlacementRequestParameters validates an adcom Placement against its mode. With mode
 * 0 it accepts only placements whose reward flag is true. With mode 1 it accepts a non-rewarded
 * placement that has either an interstitial display part or a video part. checkPlacement returns
 * null when the placement fits, and otherwise an error whose message names the broken rule.
 */
package app.placement

import com.explorestack.protobuf.adcom.Placement
import io.bidmachine.AdPlacementConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PlacementRequestParametersTest {
    /**
     * The second argument selects the mode. Both instances share an empty config, so only that
     * number changes the outcome.
     */
    private val rewarded = PlacementRequestParameters(AdPlacementConfig(), 0)
    private val interstitial = PlacementRequestParameters(AdPlacementConfig(), 1)

    @Test
    fun rewardedModeAcceptsOnlyRewardedPlacements() {
        assertNull(rewarded.checkPlacement(Placement(true, null, null)))
        assertEquals("It's is not rewarded placement. 'Reward' parameter in placement must be true",
            rewarded.checkPlacement(Placement(false, Placement.DisplayPlacement(true), null))?.message)
    }

    @Test
    fun interstitialModeNeedsAnInterstitialDisplayOrAVideo() {
        assertNull(interstitial.checkPlacement(Placement(false, Placement.DisplayPlacement(true), null)))
        assertNull(interstitial.checkPlacement(Placement(false, null, Placement.VideoPlacement())))
        // A true reward flag is refused in interstitial mode even though the display part alone
        // would pass.
        assertEquals("Rewarded placement used for interstitial placement",
            interstitial.checkPlacement(Placement(true, Placement.DisplayPlacement(true), null))?.message)
        val rejected = "DisplayPlacement must have 'Instl' parameter - true. Or VideoPlacement must not be a default instance"
        assertEquals(rejected, interstitial.checkPlacement(Placement(false, Placement.DisplayPlacement(false), null))?.message)
        // A placement with neither a display part nor a video part gets the same message as a
        // display without the interstitial flag.
        assertEquals(rejected, interstitial.checkPlacement(Placement(false, null, null))?.message)
    }
}
