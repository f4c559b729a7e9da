// Stand-in for BidMachine's rendering protobufs: event tasks, and the task permission response holding them
// (parseFrom keeps the bytes it was given).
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

    /** The wire bytes it was parsed from, if parsed. */
    @JvmField var bytes: ByteArray? = null

    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray): RenderingTaskPermission = RenderingTaskPermission(null).also { it.bytes = bytes }
    }
}
