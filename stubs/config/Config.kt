// Stand-in for Firebase Remote Config's fetch handler: whether a fetch may start, the back-off kept in
// its metadata store, its clock, executor and installations, and the retry it schedules.
package config

import com.google.android.gms.tasks.Task
import ids.InstallationIdProvider
import java.util.Date
import java.util.concurrent.Executor

class BackoffMetadata(@JvmField val backoffEndTime: Date)

class FetchScheduler(@JvmField val idProvider: Any, @JvmField val executor: Executor, @JvmField val clock: Clock) {
    @JvmField var fetchInProgress = false
    @JvmField val metadataStore = MetadataStore()
    var retries = 0
    val fetched = ArrayList<Task<*>>()

    fun canFetch(): Boolean = !fetchInProgress

    fun scheduleRetry() { retries++ }

    fun interface Clock { fun currentTimeMillis(): Long }

    class MetadataStore {
        @JvmField var backoffEndTime = Date(0)
        fun readBackoffMetadata() = BackoffMetadata(backoffEndTime)
    }
}
