/*
 * Tells the ad's listener that an action started when kind is 0, or finished for any other kind,
 * and does nothing without a listener.
 */
package ads.dispatch

import model.AdAction

class AdActionTask(
    val ad: Ad,
    val action: AdAction,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                ad.listener?.onActionStarted(ad, action)
            }
            else -> {
                ad.listener?.onActionFinished(ad, action)
            }
        }
    }

}
