// Stand-in for kotlinx.serialization's JSON char array buffer: chars and size, growing on demand.
package app.json

class JsonCharBuffer {
    @JvmField var chars: Any = CharArray(128)
    @JvmField var size = 0

    fun ensureCapacity(offset: Int, length: Int) {
        val required = offset + length
        val array = chars as CharArray
        if (array.size <= required) chars = array.copyOf(maxOf(required, offset * 2))
    }

    fun append(text: String) {
        ensureCapacity(size, text.length)
        text.toCharArray(chars as CharArray, size, 0, text.length)
        size += text.length
    }

    override fun toString() = String(chars as CharArray, 0, size)
}
