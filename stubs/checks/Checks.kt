// Stand-in for the dependency-injection library's Preconditions.checkNotNull.
package checks

object Checks {
    @JvmStatic
    fun <T> requirePresent(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
