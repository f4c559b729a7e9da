// Stand-in for the HTTP client's content types (ContentType and its default for a body).
package content

class MediaType(val type: String, val subtype: String) {
    companion object
}

object MediaTypes {
    @JvmField
    val DEFAULT = MediaType("application", "octet-stream")
}

/** A body's content encoding. */
interface ContentCodec
