// Stand-in for the media library's ParsableByteArray (one bundled copy): reads big-endian values at a position.
package app.parsing

class ByteStreamReader(size: Int) {
    @JvmField val data = ByteArray(size)
    @JvmField var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    fun skipBytes(count: Int) {
        position += count
    }

    fun readUnsignedByte(): Int = data[position++].toInt() and 0xff

    fun readUnsignedInt24(): Int = (readUnsignedByte() shl 16) or (readUnsignedByte() shl 8) or readUnsignedByte()

    /** Four bytes of seven bits each. */
    fun readSynchsafeInt(): Int = (readUnsignedByte() shl 21) or (readUnsignedByte() shl 14) or (readUnsignedByte() shl 7) or readUnsignedByte()
}
