// Stand-in for the Flutter platform channel's Brightness decoding.
package helpers

object TextHelpers {
    /** "Brightness.light" gives 1, "Brightness.dark" 2; anything else is no such field. */
    @JvmStatic
    fun parseBrightness(value: String): Int = when (value) {
        "Brightness.light" -> 1
        "Brightness.dark" -> 2
        else -> throw NoSuchFieldException("No such Brightness: $value")
    }
}
