// Stand-in for the media library's Assertions.checkStateNotNull.
package media

object ByteAssertions {
    @JvmStatic
    fun <T> checkSet(value: T?): T = value ?: throw IllegalStateException()
}
