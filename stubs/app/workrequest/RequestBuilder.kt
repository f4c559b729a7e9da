// Stand-in for WorkManager's PeriodicWorkRequest.Builder under a renamed name: the worker class, its work spec and
// backoff policy.
package app.workrequest

class RequestBuilder(@JvmField val workerClass: Class<*>) {
    @JvmField val spec: Any = app.bridge.WorkSpecEntry(workerClass.name)
    @JvmField var policy = 0

    fun setPolicy(policy: Int) {
        this.policy = policy
    }

    fun build() = WorkRequest(spec as app.bridge.WorkSpecEntry, policy)

    class WorkRequest(@JvmField val spec: app.bridge.WorkSpecEntry, @JvmField val policy: Int)
}
