// Stand-in for Kotlin's string building helpers under a renamed package (text.ObjectStringFormatter).
package text

object ObjectStringFormatter {
    /** [prefix] followed by [number]. */
    @JvmStatic
    fun joinNumber(number: Int, prefix: String) = prefix + number
}
