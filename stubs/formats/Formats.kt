// Stand-in for media3's Format.Builder and MIME type normalizer.
package formats

object MimeTypeUtil {
    @JvmStatic
    fun normalize(mimeType: String?): String? = mimeType?.trim()?.lowercase()

    /** 1 audio, 2 video, 3 text, -1 unknown, from the MIME type's top-level type. */
    @JvmStatic
    fun trackTypeOf(mimeType: String?): Int = when (mimeType?.substringBefore('/')) {
        "audio" -> 1
        "video" -> 2
        "text" -> 3
        else -> -1
    }

    /** The first codec of a comma-separated list that names a video (or audio) codec, or null. */
    @JvmStatic
    fun videoTypeOf(codecs: String?): String? = codecs?.split(',')?.map { it.trim() }?.firstOrNull { c -> listOf("avc", "hvc", "hev", "vp8", "vp9", "vp09", "av01").any { c.startsWith(it) } }

    @JvmStatic
    fun audioTypeOf(codecs: String?): String? = codecs?.split(',')?.map { it.trim() }?.firstOrNull { c -> listOf("mp4a", "ac-3", "ec-3", "opus", "vorbis", "flac").any { c.startsWith(it) } }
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

/** Stand-in for media3's TrackGroup of the BidMachine copy (renamed). */
class MediaTrackGroup(@JvmField val id: String)

/** Stand-in for media3's ParserException (renamed). */
class ParseFailure(message: String?) : java.io.IOException(message)
