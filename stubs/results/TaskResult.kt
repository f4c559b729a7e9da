// Stand-in for a Firebase task result code.
package results

data class TaskResult(val code: Int)
