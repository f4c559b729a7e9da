/*
 * Lazily builds a log payload whose format is chosen by kind, so the text is only formatted when
 * invoked.
 */
package app.webview

import kotlin.jvm.internal.Lambda

class LogMessage(val text: String, val kind: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> text
            1 -> text
            2 -> text
            3 -> "unregistered message listener: $text"
            4 -> "evaluating js (${text.length} chars)"
            // Kind 5 returns the text's UTF-8 bytes rather than a String.
            5 -> text.toByteArray(Charsets.UTF_8)

            6 -> "Starting download $text"
            7 -> "Download success: $text"

            else -> "Active download detected: $text"
        }
}
