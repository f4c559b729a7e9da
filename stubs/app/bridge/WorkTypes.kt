// Stand-in for WorkManager's and Flutter pigeon's types the app's handler reaches in its own package: the work spec,
// the generational id, the Preference entity and DAO, and a pigeon reply.
package app.bridge

typealias WorkGenerationalId = work.model.WorkGenerationalId

class WorkSpecEntry(@JvmField val workerClassName: String) {
    @JvmField var constraints: androidx.work.d_2? = null
    @JvmField var input: androidx.work.h_2? = null
}

class PreferenceRecord(@JvmField val key: String, @JvmField val value: Long?)

fun interface PreferenceDao {
    fun insert(preference: PreferenceRecord)
}

fun interface ListCallback {
    fun reply(reply: Any?)
}
