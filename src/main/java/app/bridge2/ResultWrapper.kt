package app.bridge2

/**
 * Result record handed to callbacks: [data] is the successful value (null on
 * failure) and [error] is the failure's throwable (null on success).
 */
public class ResultWrapper(public val result: Result<Any?>) {
    /** The successful value, or null on failure. */
    public val data: Any? = result.getOrNull()

    /** The result's throwable, or null on success. */
    public val error: Throwable? = result.exceptionOrNull()

    /**
     * The unchecked cast only verifies that the callback is a one-argument function. If its
     * parameter type is wrong, that surfaces inside the callback, not here.
     */
    public companion object {
        /** Delivers [result] as a success to a callback that takes a [Result]. */
        @Suppress("UNCHECKED_CAST")
        public fun deliver(result: Any?, callback: Any) {
            (callback as (Result<Any?>) -> Unit).invoke(Result.success(result))
        }
    }
}
