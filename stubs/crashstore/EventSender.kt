// Stand-in for Crashlytics' metadata store (renamed package): keeps what is written per session.
package crashstore

class EventSender {
    val userIds = HashMap<String?, String?>()
    val keys = HashMap<String?, Map<String, *>>()
    val rollouts = HashMap<String?, List<*>>()

    fun writeUserId(sessionId: String?, userId: String?) { userIds[sessionId] = userId }

    fun writeKeys(sessionId: String?, keys: Map<String, *>, internal: Boolean) { this.keys[sessionId] = keys }

    fun writeRolloutsState(sessionId: String?, rollouts: List<*>) { this.rollouts[sessionId] = rollouts }
}
