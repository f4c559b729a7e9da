// Stand-in for an SDK's timeout runnable body (plain).
package timeouts

class TimeoutHandler {
    var fired = false
    companion object { @JvmStatic fun handle(handler: TimeoutHandler) { handler.fired = true } }
}
