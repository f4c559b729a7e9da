// Stand-in for the media library's ID3 decoder (one bundled copy): the tag becomes a metadata entry.
package app.id3

import app.ads.element.Id3Options
import app.metadata.MetadataEntry

class Id3TagDecoder(private val options: Id3Options?) {
    fun decode(length: Int, data: ByteArray): MetadataEntry? = MetadataEntry(data.copyOf(length))
}
