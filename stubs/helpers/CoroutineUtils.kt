// Stand-in for the Kotlin runtime's Result helpers, under a renamed name.
package helpers

object CoroutineUtils {
    /** Throws the exception that a failed Result (kotlin.Result.Failure) carries; other values pass. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            throw result.javaClass.getField("exception").get(result) as Throwable
        }
    }
}
