// Stand-ins for Play services measurement internals under the app's renamed package (plain): upload
// components, the scheduler, session timeout, and the runnables the measurement code posts.
package app.dispatch3

import com.google.android.gms.measurement.internal.zzpf

open class UploadComponent(@JvmField val service: zzpf) {
    var initialized = false
    fun i0() { initialized = true }
}

class EventStore(service: zzpf) : UploadComponent(service)

class UploadStore(service: zzpf) : UploadComponent(service)

class UploadScheduler(@JvmField val owner: Any)

class TimeoutTask {
    var cancelled = false
    fun cancel() { cancelled = true }
}

/** The app going to the background: the service holder and the two clocks' times. */
class EventTracker(@JvmField val holder: bridges.ServiceHolder, @JvmField val realtimeMillis: Long, @JvmField val timestampMillis: Long)

/** Runs a measurement step on a component (plain: it keeps that it ran). */
open class ComponentTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    var ran = false
    override fun run() { ran = true }
}

class BackgroundTask(target: Any?, kind: Int) : ComponentTask(target, kind)

class ConnectTask(target: Any?, kind: Int) : ComponentTask(target, kind)

class ServiceCall(target: Any?, @JvmField val result: Any?, kind: Int) : ComponentTask(target, kind)
