// Stand-in for the Kotlin standard library's StringBuilder start.
package text

object Builders {
    @JvmStatic
    fun startBuilder(start: String): StringBuilder = StringBuilder(start)
}
