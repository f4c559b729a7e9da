// Stand-in for a deferred UI action of a library: runs the action it was given.
package ui

class PendingAction(private val action: Runnable) {
    fun invoke() = action.run()
}
