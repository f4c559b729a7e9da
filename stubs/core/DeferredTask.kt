// Stand-in for a library's deferred task: execute runs its body once.
package core

class DeferredTask(private val body: Runnable) {
    private var done = false

    companion object {
        @JvmStatic fun execute(task: DeferredTask) {
            if (task.done) return
            task.done = true
            task.body.run()
        }
    }
}
