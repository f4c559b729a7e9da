// Stand-in for androidx.core's ActivityRecreator runnables: 6 marks the token, 7 unregisters the callbacks.
package handlers

import android.app.Application
import compat.RecreateCallbacks

class HandlerTask(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        if (kind == 7) (first as Application).unregisterActivityLifecycleCallbacks(second as RecreateCallbacks)
    }
}
