// Stand-in for Firebase Performance's session manager and session: given the app's context, it
// sets up gauge metadata for the current session on its own thread.
package com.google.firebase.perf.session

import android.content.Context
import app.dispatch2.DispatchRunnable
import java.util.concurrent.Executors
import java.util.concurrent.Future

class PerfSession {
    companion object {
        /** The sessions as trace records; null for none. */
        @JvmStatic
        fun c(sessions: List<PerfSession>): Array<perfmetrics.SessionRecord>? =
            if (sessions.isEmpty()) null else Array(sessions.size) { perfmetrics.SessionRecord() }
    }
}

class SessionManager private constructor() {
    private val perfSession = PerfSession()
    private val executor = Executors.newSingleThreadExecutor()
    var syncInitFuture: Future<*>? = null
        private set

    /** The context and session the gauge metadata was set up for. */
    var gaugeContext: Context? = null
    var gaugeSession: PerfSession? = null

    fun setApplicationContext(appContext: Context) {
        syncInitFuture = executor.submit(DispatchRunnable(this, appContext, perfSession, 1))
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance

        @JvmStatic
        fun c(manager: SessionManager, context: Context, session: PerfSession) {
            manager.gaugeContext = context
            manager.gaugeSession = session
        }
    }
}
