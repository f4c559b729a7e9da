// Stand-in for the ad SDK's ad manager: keeps the broken-creative events reported to it.
package ad.render

import creative.BrokenCreativeEvent

class AdManager {
    val brokenCreatives = ArrayList<BrokenCreativeEvent>()
    fun onBrokenCreative(event: BrokenCreativeEvent) { brokenCreatives.add(event) }
}
