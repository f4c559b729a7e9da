// Stand-in for Crashlytics' metadata store: keeps what is written for each session (no files here).
package metadata

import crashlytics.common.EventSender

class MetadataWriter : EventSender {
    val userIds = HashMap<String, String?>()
    val keys = HashMap<String, Map<String, String>>()
    val internalKeys = HashMap<String, Map<String, String>>()
    val rollouts = HashMap<String?, List<*>?>()

    fun writeUserId(sessionId: String, userId: String?) { userIds[sessionId] = userId }

    fun writeKeys(sessionId: String, values: Map<String, String>, isInternal: Boolean) {
        (if (isInternal) internalKeys else keys)[sessionId] = values
    }

    override fun send(sessionId: String?, rollouts: List<*>?) { this.rollouts[sessionId] = rollouts }
}

/** Crashlytics' custom keys map. */
class KeyValueMap {
    @JvmField val data = HashMap<String, String>()
}
