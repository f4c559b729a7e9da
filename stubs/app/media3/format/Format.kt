// Stand-in for media3's Format.Builder and MimeTypes under renamed names.
package app.media3.format

typealias MediaFormatBuilder = formats.FormatBuilder

object MimeTypeUtils {
    @JvmStatic fun normalize(mimeType: String?): String? = mimeType?.lowercase()
}
