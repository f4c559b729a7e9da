// Stand-in for media3's Format and its builder under renamed names (the fields a caption track sets).
package app.format

typealias CaptionFormatBuilder = bidformats.TrackFormatBuilder

class CaptionFormat(builder: CaptionFormatBuilder) {
    @JvmField val id = builder.id
    @JvmField val sampleMimeType = builder.sampleMimeType
    @JvmField val selectionFlags = builder.selectionFlags
    @JvmField val language = builder.language
    @JvmField val accessibilityChannel = builder.accessibilityChannel
    @JvmField val initializationData = builder.initializationData
}
