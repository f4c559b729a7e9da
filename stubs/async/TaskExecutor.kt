// Stand-in for an SDK's task executor: runs the task it is given.
package async

fun interface TaskExecutor {
    fun execute(task: Any?)
}
