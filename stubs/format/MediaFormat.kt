// Stand-in for the media library's Format and its builder.
package format

class FormatBuilder {
    @JvmField var sampleMimeType: String? = null
    @JvmField var language: String? = null
    @JvmField var accessibilityChannel = -1
    @JvmField var initializationData: List<ByteArray>? = null
}

/**
 * Only four fields here; media3's Format carries many more.
 */
class MediaFormat(builder: FormatBuilder) {
    @JvmField val sampleMimeType = builder.sampleMimeType
    @JvmField val language = builder.language
    @JvmField val accessibilityChannel = builder.accessibilityChannel
    @JvmField val initializationData = builder.initializationData
}
