// Stand-in for WorkManager's settable future under its other names: the same class as
// futures.SettableResult, and its cancelled value.
package work.futures

typealias SettableFuture = futures.SettableResult
typealias CancelledState = futures.CancelledMarker
