// Stand-in for Kotlin's Result.failure as a boxed value.
package app.results

object CoroutineUtils {
    class Failure(@JvmField val exception: Throwable)

    @JvmStatic
    fun failure(exception: Throwable): Any = Failure(exception)
}
