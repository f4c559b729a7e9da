// Stand-in for Firebase Crashlytics. Plain: nothing has crashed and the unsent-reports check finds none; the app's
// choice to send or delete cached reports reaches the controller's continuation (AppEventHandler) on the common worker.
package com.google.firebase.crashlytics

import app.bridge.AppEventHandler
import app.crash.CrashlyticsController
import app.crash.store.CrashReportStore
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import firebaseapp.FirebaseRequest
import java.io.File

class FirebaseCrashlytics private constructor() {
    fun checkForUnsentReports(): Task<Boolean> = Tasks.forResult(false)

    fun didCrashOnPreviousExecution(): Boolean = false

    /** The session's user metadata; setUserId runs dispatch.TaskRunnable 24 on the common worker. */
    val core = crashlytics.AsyncListCallback(crashlytics.AsyncListCallback.Metadata(
        session.SessionMetadata(java.util.UUID.randomUUID().toString(), metadata.MetadataWriter())))
    val commonWorker: java.util.concurrent.ExecutorService = java.util.concurrent.Executors.newSingleThreadExecutor()

    fun setUserId(identifier: String) {
        commonWorker.execute(dispatch.TaskRunnable(24, core, identifier))
    }

    fun sendUnsentReports() = handleUnsentReports(true)

    fun deleteUnsentReports() = handleUnsentReports(false)

    /** The cached reports lie in the default app's files; settings are at hand, so a send goes on at once. */
    private fun handleUnsentReports(send: Boolean) {
        val root = File(FirebaseRequest.getInstance().context.filesDir, ".com.google.firebase.crashlytics.files.v2")
        val store = CrashReportStore(CrashReportStore.FileFinder(File(root, "reports"), File(root, "priority-reports"), File(root, "native-reports")))
        val controller = CrashlyticsController(root, store, CrashlyticsController.Workers(commonWorker))
        commonWorker.execute { AppEventHandler(Tasks.forResult<Any?>(null), controller).then(send) }
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
