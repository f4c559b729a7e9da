// Stand-in for the media player library's Util and Assertions helpers.
package mediautil

object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }
}

object MediaUtils {
    /** Moves [fromIndex, toIndex) so that it starts at newFromIndex. */
    @JvmStatic
    fun <T> moveItems(items: MutableList<T>, fromIndex: Int, toIndex: Int, newFromIndex: Int) {
        val moved = ArrayList<T>()
        repeat(toIndex - fromIndex) { moved.add(items.removeAt(fromIndex)) }
        items.addAll(minOf(newFromIndex, items.size), moved)
    }

    @JvmStatic
    fun usToMs(timeUs: Long): Long = if (timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE) timeUs else timeUs / 1000
}
