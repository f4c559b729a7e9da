// Stand-in for the media player library's frame-rendered listener, under a renamed name.
package video

interface FrameRenderCallback {
    fun onFrameRendered(codec: Any, presentationTimeUs: Long, nanoTime: Long)
}
