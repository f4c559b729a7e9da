// Stand-in for the media3 fork's Format.Builder and MIME type normalizer bundled in the BidMachine SDK.
package bidformats

object MimeNormalizer {
    @JvmStatic
    fun normalize(mimeType: String?): String? = mimeType?.trim()?.lowercase()
}

class TrackFormatBuilder {
    var id: String? = null
    var containerMimeType: String? = null
    var sampleMimeType: String? = null
    var roleFlags = 0
    var selectionFlags = 0
    var accessibilityChannel = 0
    var initializationData: List<ByteArray>? = null
    var language: String? = null
}
