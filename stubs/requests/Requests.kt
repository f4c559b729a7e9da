// Stand-ins for Firebase's request deduplicator (pending tasks by key) and an intent forwarder interface.
package requests

class RequestDeduplicator {
    @JvmField val pending = collection.KeyedMap()
}

interface IntentForwarder {
    fun forward(intent: android.content.Intent?)
}
