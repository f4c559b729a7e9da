// Stand-in for kotlinx.coroutines' Deferred as the future bridge reaches it (completion handler registration).
package coroutines

interface DeferredResult {
    fun onCompletion(handler: handlers.CompletionHandler)
}
