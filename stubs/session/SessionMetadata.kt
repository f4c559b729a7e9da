// Stand-in for Crashlytics' UserMetadata: the session id, the pending user id (marked until written),
// its metadata store and background worker. crashlytics.metadata.CrashFileFinder is this class under
// its other name (markedReference, eventSender, key).
package session

import crashlytics.concurrency.Workers
import java.util.concurrent.atomic.AtomicMarkableReference

class SessionMetadata(@JvmField val sessionId: Any, @JvmField val store: Any, @JvmField val workers: Any = Workers()) {
    @JvmField val userIdRef: Any = AtomicMarkableReference<String?>(null, false)
    val markedReference: Any get() = userIdRef
    val eventSender: Any get() = store
    val key: Any get() = sessionId
}
