// Stand-in for the media library's growable int queue.
package playback

class IntQueue(capacity: Int) {
    private var values = IntArray(capacity)
    var size = 0
        private set

    fun add(value: Int) {
        if (size == values.size) values = values.copyOf(size * 2)
        values[size++] = value
    }

    fun get(index: Int): Int = values[index]
}
