// Stand-in for Firebase Crashlytics. Plain: nothing has crashed and no report waits to be sent.
package com.google.firebase.crashlytics

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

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

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
