// Stand-in for media3's Format.Builder and MIME type normalizer.
package formats

object MimeTypeUtil {
    @JvmStatic
    fun normalize(mimeType: String?): String? = mimeType?.trim()?.lowercase()
}

class FormatBuilder {
    var id: String? = null
    var sampleMimeType: String? = null
    var roleFlags = 0
    var selectionFlags = 0
    var accessibilityChannel = 0
    var initializationData: List<ByteArray>? = null
    var language: Any? = null
}
