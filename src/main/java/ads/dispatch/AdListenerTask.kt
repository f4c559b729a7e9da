/*
 * Delivers one lifecycle callback to the ad's listener, picked by kind: 0 expired, 1 loaded, 2
 * shown, 3 clicked, 4 expanded, and any other value collapsed. Nothing is called when the listener
 * is null.
 */
package ads.dispatch

class AdListenerTask(
    val ad: Ad,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                ad.listener?.onAdExpired(ad)
            }
            1 -> {
                ad.listener?.onAdLoaded(ad)
            }
            2 -> {
                ad.listener?.onAdShown(ad)
            }
            3 -> {
                ad.listener?.onAdClicked(ad)
            }
            4 -> {
                ad.listener?.onAdExpanded(ad)
            }
            else -> {
                ad.listener?.onAdCollapsed(ad)
            }
        }
    }

}
