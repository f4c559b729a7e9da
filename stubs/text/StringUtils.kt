// Stand-in for the Kotlin string-concatenation intrinsic.
package text

object StringUtils {
    @JvmStatic fun concat(first: String?, second: Any?): String = first + second
}
