// Stand-in for Material BottomSheetBehavior's settle runnable: the target state it settles to.
package sheets

class SettleRunnable(@JvmField val behavior: Any, @JvmField val targetState: Int) {
    @JvmField var isPosted = true
    val continued = ArrayList<Int>()
    fun continueSettling(state: Int) { continued.add(state) }
}
