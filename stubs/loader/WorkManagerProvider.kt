// Stand-in for WorkManagerImpl: the work-spec store and the constraint trackers of one app.
package loader

import android.content.Context

class WorkManagerProvider {
    @JvmField val workDatabase = WorkDatabase()
    /** Each constraint's current state, by name. */
    @JvmField val trackers = HashMap<String, Boolean>()

    class WorkDatabase {
        /** Work specs by id: the id and the names of the constraints the work needs. */
        val specs = HashMap<String, Pair<String, Set<String>>>()
        fun workSpecDao() = this
        fun getWorkSpec(id: String): Any? = specs[id]
    }

    companion object {
        private val instance = WorkManagerProvider()
        @JvmStatic fun getInstance(context: Context): WorkManagerProvider = instance
    }
}
