// Stand-in for the BidMachine SDK's internal ad loader and presenter and their listeners (renamed package).
package ads

import android.app.Activity
import android.content.Context

interface AdLoadListener {
    fun onLoadFailed(loader: AdLoader, failure: app.util.AdResponseData)
}

interface AdShowListener

open class AdShowCallback(@JvmField val holder: Any?) : AdShowListener

abstract class AdLoader {
    @JvmField var state: Int = 0

    abstract fun load(context: Context?, listener: AdLoadListener)
}

abstract class AdPresenter {
    @JvmField var state: Int = 0

    abstract fun show(activity: Activity?, listener: AdShowListener)
}
