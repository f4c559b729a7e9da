// Stand-in for the BidMachine SDK's restriction-mode helper (renamed package): the modes 1..n and each mode's
// stored index.
package modes

object RestrictionModeUtil {
    @JvmStatic fun modesOf(count: Int): List<Int> = (1..count).toList()

    @JvmStatic fun modeOf(mode: Int): Int = mode - 1
}
