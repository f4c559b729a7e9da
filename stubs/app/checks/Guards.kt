// Stand-in for the dependency-injection library's Preconditions.checkNotNull (another name).
package app.checks

object Guards {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
