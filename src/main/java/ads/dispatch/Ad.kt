package ads.dispatch

import android.content.Context
import android.widget.FrameLayout
import common.ErrorInfo
import model.AdAction
import model.AdEvent
import model.AdStatus
import util.EventBridge

/** An ad view: its listener, its content container, and where it sat before an expand. */
class Ad(context: Context) : FrameLayout(context) {
    @JvmField var listener: AdListener? = null
    @JvmField val container = FrameLayout(context).also { addView(it) }
    @JvmField val parentState = ParentState()
    @JvmField val controller = AdController()
    @JvmField var expanded = false

    /** Called when the expand could not be shown. */
    fun cancelExpand() {
        expanded = false
    }
}

class ParentState {
    @JvmField var parentRef: Any? = null
    @JvmField var layoutParams: Any? = null
}

/** The ad's creative bridge and the task that runs once it has collapsed. */
class AdController {
    @JvmField var bridge: EventBridge? = null
    @JvmField var collapseTask: Runnable? = null
}

interface AdListener {
    fun onAdExpired(ad: Ad) {}
    fun onAdLoaded(ad: Ad) {}
    fun onAdShown(ad: Ad) {}
    fun onAdClicked(ad: Ad) {}
    fun onAdExpanded(ad: Ad) {}
    fun onAdCollapsed(ad: Ad) {}
    fun onActionStarted(ad: Ad, action: AdAction) {}
    fun onActionFinished(ad: Ad, action: AdAction) {}
    fun onAdFailed(ad: Ad, error: ErrorInfo) {}
    fun onAdStatus(ad: Ad, status: AdStatus) {}
    fun onAdEvent(ad: Ad, event: AdEvent) {}
}
