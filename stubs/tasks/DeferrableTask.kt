// Stand-in for the SDK's task that can be told whether it runs deferred.
package tasks

interface DeferrableTask {
    fun markDeferrable(isDeferrable: Boolean)
}
