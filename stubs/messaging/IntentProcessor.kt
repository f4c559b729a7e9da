// Stand-in for Firebase Messaging's intent processor (renamed package).
package messaging

fun interface IntentProcessor {
    fun process(intent: android.content.Intent?)
}
