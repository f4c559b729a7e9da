// Stand-in for the media library's video renderer state read by its frame listener, and that listener.
package video

interface FrameListener {
    fun onFirstFrameRendered()

    fun onFrameDropped()
}

open class VideoRenderer {
    @JvmField var outputSurface: Any? = null
    @JvmField var eventDispatcher = EventDispatcher()
    @JvmField var firstFrameRendered = false
    @JvmField var droppedFrames = 0

    open fun updateDroppedCounts(droppedInputs: Int, droppedOutputs: Int) {
        droppedFrames += droppedInputs + droppedOutputs
    }

    /** The renderer's event dispatcher; c is its handler. */
    class EventDispatcher {
        @JvmField var c: Any? = null
    }
}
