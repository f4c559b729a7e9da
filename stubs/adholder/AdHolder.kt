// Stand-in for the ad SDK's ad holder (log tag, load state) and its UI task.
package adholder

import adphase.LoadState

open class AdHolder(@JvmField val tag: String) {
    @JvmField val loadState = LoadState()
}

class HolderTask(@JvmField val holder: AdHolder, @JvmField val kind: Int) : Runnable {
    override fun run() = Unit
}
