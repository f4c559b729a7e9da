// Stand-in for a kotlinx.coroutines continuation awaiting a result (renamed package).
package coroutine

interface PendingContinuation
