// Stand-in for the Kotlin runtime's failure-result creation (Result.failure).
package coroutines

object CoroutineUtils {
    @JvmStatic
    fun emit(exception: Throwable): Any = Result.failure<Any?>(exception)
}
