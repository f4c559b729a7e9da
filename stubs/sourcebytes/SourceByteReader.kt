// Stand-in for the media library's ParsableByteArray (another bundled copy): its data.
package sourcebytes

class SourceByteReader(size: Int) {
    @JvmField val data = ByteArray(size)
}
