// Stand-in for the BidMachine rendering protobuf's task-permission message: keeps the bytes it was parsed from.
package io.bidmachine.protobuf.rendering

class RenderingTaskPermission private constructor(val bytes: ByteArray) {
    companion object {
        @JvmStatic fun parseFrom(bytes: ByteArray): RenderingTaskPermission = RenderingTaskPermission(bytes)
    }
}
