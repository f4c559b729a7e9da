// Stand-in for the ad rendering SDK's view helpers: its error info, main-thread posting and view attaching.
package common

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

data class ErrorInfo(@JvmField val code: Int, @JvmField val message: String?)

object UiThread {
    @JvmStatic
    fun run(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else Handler(Looper.getMainLooper()).post(task)
    }

    @JvmStatic
    fun run(listener: app.overlay.OverlayListener) = run(Runnable { listener.onEvent() })
}

object Views {
    /** Moves [view] into [group], out of any other parent. */
    @JvmStatic
    fun attach(group: ViewGroup, view: View, params: ViewGroup.LayoutParams?) {
        (view.parent as ViewGroup?)?.removeView(view)
        if (params != null) group.addView(view, params) else group.addView(view)
    }
}
