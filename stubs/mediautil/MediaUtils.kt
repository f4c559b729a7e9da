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

/** Stand-in for media3's Log. */
object MediaLog {
    @JvmStatic
    fun warn(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}

/** Stand-in for media3's Util: the SDK level and xs:dateTime parsing to epoch ms. */
object MediaUtil {
    @JvmField val sdkInt = android.os.Build.VERSION.SDK_INT

    @JvmStatic
    fun parseDateTime(value: String?): Long = try {
        java.time.OffsetDateTime.parse(value!!.let { if (it.endsWith("Z") || Regex("[+-]\\d\\d:\\d\\d$").containsMatchIn(it)) it else it + "Z" }).toInstant().toEpochMilli()
    } catch (e: Exception) {
        throw formats.ParseFailure("Invalid date/time format: $value")
    }
}
