// Stand-in for the media library's ParsableByteArray (a bundled copy): its bytes.
package mediabytes

class ByteStreamReader(size: Int) {
    @JvmField val bytes = ByteArray(size)
}
