// Stand-in for the media player library's retry back-off: (attempt - first) * step, capped.
package backoff

object RetryMath {
    @JvmStatic
    fun delayFor(attempt: Int, first: Int, stepMs: Int, maxMs: Int): Int = minOf((attempt - first) * stepMs, maxMs)
}
