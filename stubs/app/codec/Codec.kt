// Stand-in for media3 helpers under renamed names: Assertions and TraceUtil, the empty byte array, ParsableByteArray
// and the 90 kHz timestamp conversion.
package app.codec

object Assertions {
    @JvmStatic fun beginSection(name: String) = android.os.Trace.beginSection(name)
    @JvmStatic fun endSection() = android.os.Trace.endSection()
    @JvmStatic fun checkArgument(expression: Boolean, message: String) {
        if (!expression) throw IllegalArgumentException(message)
    }
}

object ByteConstants {
    @JvmField val DEFAULT_BYTES = ByteArray(0)
}

/** A byte array read big-endian from a position up to a limit. */
class ByteReader(@JvmField var data: ByteArray = ByteArray(0)) {
    @JvmField var position = 0
    @JvmField var limit = data.size

    fun bytesLeft() = limit - position
    fun setPosition(position: Int) {
        require(position in 0..limit)
        this.position = position
    }
    fun skipBytes(count: Int) = setPosition(position + count)
    fun readUnsignedByte() = data[position++].toInt() and 0xff
    fun readUnsignedShort() = (readUnsignedByte() shl 8) or readUnsignedByte()
    fun readInt() = (readUnsignedByte() shl 24) or (readUnsignedByte() shl 16) or (readUnsignedByte() shl 8) or readUnsignedByte()
    fun resetData(bytes: ByteArray, size: Int) {
        data = bytes
        limit = size
        position = 0
    }
    fun resetSize(size: Int) = resetData(if (data.size < size) ByteArray(size) else data, size)
}

/** Converts a 90 kHz clock value to microseconds. */
class TimestampConverter {
    fun toUs(pts: Long): Long = pts * 1_000_000L / 90_000L
}
