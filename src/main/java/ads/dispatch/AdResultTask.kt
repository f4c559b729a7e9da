package ads.dispatch

import model.AdAction

class AdResultTask(
    val ad: Ad,
    val value: AdAction,
    val kind: Int,
) : Runnable {

    /**
     * kind 0 reports that an action started, and any other value reports that it finished.
     */
    override fun run() {
        when (kind) {
            0 -> {
                ad.listener?.onActionStarted(ad, value)
            }
            else -> {
                ad.listener?.onActionFinished(ad, value)
            }
        }
    }

}
