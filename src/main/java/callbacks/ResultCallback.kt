package callbacks

import plugin.ReplyHandler

/** Sends a Task's result back to the Dart side as the method call's success reply. */
class ResultCallback(private val reply: ReplyHandler, private val kind: Int) {
    operator fun invoke(result: Any?) = reply.success(result)
}
