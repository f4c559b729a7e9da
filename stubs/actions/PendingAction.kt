// Stand-in for an SDK's pending action: executes with its argument.
package actions

class PendingAction(@JvmField val argument: Any?, private val body: (Any?) -> Unit) {
    fun execute(arg: Any?) = body(arg)
}
