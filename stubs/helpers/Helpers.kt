// Stand-in for an asset URL normaliser.
package helpers

object Helpers {
    @JvmStatic
    fun normalize(url: String): String = url.trim()
}
