// Stand-in for kotlinx.coroutines' completion handler that completes a future from a Deferred.
package handlers

class CompletionHandler(@JvmField val kind: Int, @JvmField val completer: futures.FutureCompleter, @JvmField val deferred: coroutines.DeferredResult)
