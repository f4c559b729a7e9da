// Stand-in for Firebase Crashlytics. Plain: nothing has crashed and no report waits to be sent.
package com.google.firebase.crashlytics

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseCrashlytics private constructor() {
    fun checkForUnsentReports(): Task<Boolean> = Tasks.forResult(false)

    fun didCrashOnPreviousExecution(): Boolean = false

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
