package app.platform

import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException

class PreferencesFileLambda(
    val branch: Int,
    val source: () -> Any?
) : () -> Any? {
    override fun invoke(): Any? =
        when (branch) {
            // Only an unverified peer becomes an empty list; any other exception propagates.
            0 -> try {
                source.invoke() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }
            else -> {
                val file = source.invoke() as File
                val fileExt = file.extension
                // The match is exact and case-sensitive on the text after the last dot, so
                // "a.preferences_pb.bak" is rejected.
                if (fileExt != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                    )
                }
                file.absoluteFile
            }
        }
}
