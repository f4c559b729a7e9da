// Stand-in for BidMachine's rendering protobufs: event tasks, and the task permission response holding them.
package io.bidmachine.protobuf.rendering

class Rendering {
    class Phase {
        class Event {
            class Task
        }
    }
}

class RenderingTaskPermission(@JvmField val response: Response?) {
    class Response(@JvmField val eventTasksList: List<Rendering.Phase.Event.Task>?)
}
