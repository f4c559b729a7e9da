// Stand-in for Crashlytics' common helpers: the rollouts writer interface and the key/value sanitizer.
package crashlytics.common

interface EventSender {
    fun send(sessionId: String?, rollouts: List<*>?)
}

object StringSanitizer {
    /** Trims the value and cuts it to maxLength; null stays null. */
    @JvmStatic fun sanitize(maxLength: Int, value: String?): String? {
        val trimmed = value?.trim() ?: return null
        return if (trimmed.length > maxLength) trimmed.substring(0, maxLength) else trimmed
    }
}
