// Stand-in for Kotlin's listOf(element) under a renamed name.
package app.lists

object ListUtils {
    @JvmStatic
    fun singletonList(value: Any?): List<Any?> = java.util.Collections.singletonList(value)
}
