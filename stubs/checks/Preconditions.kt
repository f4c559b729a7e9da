// Stand-in for Firebase's Preconditions (renamed): a null reference throws.
package checks

object Preconditions {
    @JvmStatic fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()
}
