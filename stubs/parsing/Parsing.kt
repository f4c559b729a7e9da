// Stand-in for media3's ParsableByteArray and TimestampAdjuster.
package parsing

class ByteReader(@JvmField val data: ByteArray) {
    var position = 0

    fun bytesLeft() = data.size - position

    fun readUnsignedByte() = data[position++].toInt() and 0xff

    /**
     * Unchecked here; media3's skipBytes asserts position stays within limit.
     */
    fun skip(count: Int) {
        position += count
    }

    fun readBytes(target: ByteArray, offset: Int, length: Int) {
        System.arraycopy(data, position, target, offset, length)
        position += length
    }
}

class TimeAdjuster
