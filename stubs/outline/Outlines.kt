// Stand-in for Kotlin's intrinsics: a string that must not be null.
package outline

object Outlines {
    @JvmStatic
    fun checkedString(value: String?): String = checkNotNull(value)
}
