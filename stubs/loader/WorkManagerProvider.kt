// Stand-in for WorkManagerImpl: the work-spec store and the constraint trackers of one app.
package loader

import android.content.Context

class WorkManagerProvider {
    @JvmField val workDatabase = WorkDatabase()
    @JvmField val trackers = Any()

    class WorkDatabase {
        val specs = HashMap<String, Any>()
        fun workSpecDao() = this
        fun getWorkSpec(id: String): Any? = specs[id]
    }

    companion object {
        private val instance = WorkManagerProvider()
        @JvmStatic fun getInstance(context: Context): WorkManagerProvider = instance
    }
}
