// Stand-in for the BidMachine rendering SDK's visibility params (renamed package): the default thresholds.
package visibility

class VisibilityParams(val visiblePercent: Int, val visibleTimeMs: Long) {
    companion object {
        @JvmField val default = VisibilityParams(50, 1000L)
    }
}
