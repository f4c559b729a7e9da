// Stand-in for the UI library's growable object vector: the first size slots of content hold entries.
package vector

class ObjectVector<T> {
    @JvmField var content: Array<out Any?> = arrayOfNulls(16)
    @JvmField var size = 0

    fun add(value: T) {
        if (size == content.size) content = content.copyOf(size * 2)
        @Suppress("UNCHECKED_CAST")
        (content as Array<Any?>)[size++] = value
    }

    fun removeAt(index: Int) {
        @Suppress("UNCHECKED_CAST")
        val slots = content as Array<Any?>
        System.arraycopy(slots, index + 1, slots, index, size - index - 1)
        slots[--size] = null
    }
}
