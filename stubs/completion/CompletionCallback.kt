// Stand-in for an animation library's completion callback.
package completion

interface CompletionCallback {
    fun onComplete()
}
