// Stand-in for media3's ParsableByteArray and argument checks (BidMachine's bundled copy).
package bytes

class ParsableBytes(@JvmField val data: ByteArray) {
    /**
     * No bounds check, unlike media3's setPosition.
     */
    var position = 0

    fun bytesLeft() = data.size - position

    fun readUnsignedByte() = data[position++].toInt() and 0xff

    fun readInt(): Int = (readUnsignedByte() shl 24) or (readUnsignedByte() shl 16) or
        (readUnsignedByte() shl 8) or readUnsignedByte()
}

object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean, message: Any) {
        if (!expression) throw IllegalArgumentException(message.toString())
    }
}
