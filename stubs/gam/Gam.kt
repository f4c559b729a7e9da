// Stand-in for BidMachine's Google Ad Manager adapter internals (renamed package): loader, presenter, listeners and
// the task registry by ad format.
package gam

import android.app.Activity
import android.content.Context

interface GamLoadListener {
    fun onLoadFailed()
}

interface GamShowListener

open class GamShowCallback(@JvmField val holder: Any?) : GamShowListener

abstract class GamLoader {
    @JvmField var state: Int = 0

    abstract fun load(context: Context?, listener: GamLoadListener)
}

abstract class GamPresenter {
    @JvmField var state: Int = 0

    abstract fun show(activity: Activity?, listener: GamShowListener)
}

class GamRegistry {
    @JvmField val lock = Any()
    @JvmField val formats: MutableMap<Any?, MutableMap<Any?, Any?>> = HashMap()
}
