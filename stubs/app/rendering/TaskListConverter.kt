// Stand-in for BidMachine's converter of protobuf event tasks to its own list.
package app.rendering

import io.bidmachine.protobuf.rendering.Rendering

object TaskListConverter {
    @JvmStatic
    fun convert(tasks: List<Rendering.Phase.Event.Task>): List<Any?> = ArrayList(tasks)
}
