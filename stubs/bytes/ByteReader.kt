// Stand-in for the media library's ParsableByteArray (another bundled copy): reads bytes at a position.
package bytes

import java.nio.charset.Charset

class ByteReader(@JvmField val data: ByteArray) {
    constructor(size: Int) : this(ByteArray(size))

    @JvmField var position = 0

    fun bytesLeft() = data.size - position

    fun setPosition(position: Int) {
        require(position in 0..data.size)
        this.position = position
    }

    fun skipBytes(count: Int) = setPosition(position + count)

    fun readUnsignedByte() = data[position++].toInt() and 0xff

    fun readString(length: Int, charset: Charset): String = String(data, position, length, charset).also { position += length }
}
