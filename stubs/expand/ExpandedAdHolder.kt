// Stand-in for the ad rendering SDK's hand-over of an expanded ad view to its expand activity.
package expand

import java.lang.ref.WeakReference

object ExpandedAdHolder {
    @JvmField var adRef: WeakReference<*>? = null
}
