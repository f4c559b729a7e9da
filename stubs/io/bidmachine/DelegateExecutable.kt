// Stand-in for the BidMachine SDK's executable around its SDK component: kind 1 applies a cached init response to
// the SDK the component holds.
package io.bidmachine

/** Kind 1 applies a cached init response to the SDK held by the delegate. */
class DelegateExecutable(private val component: wrap.TypedDelegate, private val kind: Int) : Executable {
    override fun execute(source: Any?) {
        val data = source as CachedInitData
        (component.target as BidMachineSdk).applyInitResponse(SessionManager.get().sessionId, data.response, data.sessionId)
    }
}

