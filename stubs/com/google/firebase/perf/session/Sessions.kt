// Stand-in for Firebase Performance's session manager and session.
package com.google.firebase.perf.session

import android.content.Context

class PerfSession

class SessionManager {
    var session: PerfSession? = null

    companion object {
        @JvmStatic
        fun c(manager: SessionManager, context: Context, session: PerfSession) {
            manager.session = session
        }
    }
}
