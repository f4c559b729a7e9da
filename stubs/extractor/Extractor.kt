// Stand-in for media3's extractor API and ParsableBitArray.
package extractor

interface Extractor

interface ExtractorOutput

/** Reads bits most significant first from [data]; the other arguments are unused. */
class BitReader(@JvmField val data: ByteArray, limit: Int, bitsPerByte: Int, fill: Char) {
    private var bitPosition = 0

    fun setPosition(position: Int) {
        bitPosition = position
    }

    fun skipBits(count: Int) {
        bitPosition += count
    }

    fun readBits(count: Int): Int {
        var value = 0
        repeat(count) {
            val bit = (data[bitPosition / 8].toInt() shr (7 - bitPosition % 8)) and 1
            value = (value shl 1) or bit
            bitPosition++
        }
        return value
    }
}
