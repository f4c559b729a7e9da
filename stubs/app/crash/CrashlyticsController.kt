// Stand-in for Crashlytics' CrashlyticsController under a renamed name: its file store, report store, the unsent
// reports task, data-collection arbiter and worker executor.
package app.crash

import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.io.FilenameFilter
import java.util.concurrent.Executor

class CrashlyticsController(rootDir: File, store: Any?, @JvmField val workers: Workers) {
    @JvmField val fileStore = FileStore(rootDir)
    @JvmField val reportingCoordinator = ReportingCoordinator(store)
    @JvmField val unsentReportsHandled = TaskCompletionSource<Any?>()
    @JvmField val dataCollectionArbiter = DataCollectionArbiter()

    class FileStore(@JvmField val rootDir: Any?)
    class ReportingCoordinator(@JvmField val store: Any?)
    class DataCollectionArbiter {
        @JvmField val permissionTask: Any? = TaskCompletionSource<Any?>()
    }
    class Workers(@JvmField val executor: Executor)

    companion object {
        /** Crash-report files the controller keeps in its root directory. */
        @JvmField val REPORT_FILE_FILTER = FilenameFilter { _, name -> name.startsWith(".ae") }
    }
}
