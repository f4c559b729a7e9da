// Stand-in for webview_flutter_android's PigeonInstanceManager: instances shared with Dart, weakly
// held ones tracked by a reference queue, and the release pass (app.dispatch.DispatchRunnable kind 19)
// that it schedules on its handler; plus the API that tells Dart an instance was released.
package tracking

import android.os.Handler
import android.os.Looper
import app.dispatch.DispatchRunnable
import messaging.BinaryMessenger
import messaging.StandardMessageCodec
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class TrackingHandler(api: InstanceManagerApi, @JvmField val releaseIntervalMs: Long = 3000L) {
    @JvmField var stopped = false
    @JvmField val referenceQueue = ReferenceQueue<Any>()
    @JvmField val weakIdentifiers = HashMap<WeakReference<Any>, Long>()
    @JvmField val strongInstances = HashMap<Long, Any>()
    @JvmField val weakInstances = HashMap<Long, WeakReference<Any>>()
    @JvmField val finalizationListener = FinalizationListener(api)
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val releaseTask: Runnable = DispatchRunnable(this, 19)

    init {
        handler.postDelayed(releaseTask, releaseIntervalMs)
    }

    fun addHostCreatedInstance(instance: Any, identifier: Long) {
        val ref = WeakReference(instance, referenceQueue)
        weakIdentifiers[ref] = identifier
        weakInstances[identifier] = ref
        strongInstances[identifier] = instance
    }

    fun stop() {
        handler.removeCallbacks(releaseTask)
        stopped = true
    }
}

class FinalizationListener(@JvmField val api: Any)

class InstanceManagerApi(@JvmField val messenger: BinaryMessenger) {
    companion object {
        @JvmField val codec: Lazy<Any> = lazy { StandardMessageCodec() }
    }
}

/** The reply handler of a removeStrongReference call; the answer is not used. */
class RemovalCallback(val identifier: Long, val kind: Int) : (Any?) -> Unit {
    override fun invoke(reply: Any?) {}
}
