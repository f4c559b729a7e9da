// Stand-in for media3's Loader.LoadErrorAction (renamed): 0 and 1 retry, 2 and 3 do not.
package decisions

class LoadDecision(@JvmField val type: Int, @JvmField val reason: Int, @JvmField val retryDelayMs: Long, @JvmField val canceled: Boolean) {
    fun isRetry(): Boolean = type == 0 || type == 1
}
