// Stand-in for the BidMachine SDK's session manager: the session id and the observers told of session starts.
package io.bidmachine

import android.content.Context
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class SessionManager {
    enum class Status { START, END }

    fun interface Observer {
        fun onSessionEvent(status: Status)
    }

    var sessionId: String = UUID.randomUUID().toString()
    private val observers = CopyOnWriteArrayList<Observer>()

    var sessionResetAfter: Int = 0

    @JvmName("setSessionResetAfterSeconds")
    fun setSessionResetAfter(seconds: Int) {
        sessionResetAfter = seconds
    }

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    /** The SDK starts a new session (on app start or after the reset time): a new id, observers told. */
    fun startSession() {
        sessionId = UUID.randomUUID().toString()
        observers.forEach { it.onSessionEvent(Status.START) }
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic fun get(): SessionManager = instance

        /** The app came back to the foreground: a new session starts. */
        @JvmStatic fun a(manager: SessionManager?, context: Context?) = manager!!.startSession()
    }
}
