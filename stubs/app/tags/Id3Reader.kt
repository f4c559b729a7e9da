// Stand-in for the media library's ID3 decoder (another bundled copy).
package app.tags

import androidx.media3.common.Metadata
import app.ads.element.Id3Options

class Id3Reader(private val options: Id3Options?) {
    fun decode(length: Int, data: ByteArray): Metadata? = Metadata()
}
