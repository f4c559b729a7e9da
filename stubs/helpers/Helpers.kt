// Stand-in for the Kotlin collection helpers and an asset URL normaliser.
package helpers

object Helpers {
    @JvmStatic
    fun listOf(items: Array<Any?>): List<Any?> = items.toList()

    @JvmStatic
    fun normalize(url: String): String = url.trim()
}
