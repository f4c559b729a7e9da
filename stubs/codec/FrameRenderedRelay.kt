// Stand-in for the media player library's codec frame-rendered relay, under a renamed name.
package codec

import android.media.MediaCodec
import video.FrameRenderCallback

class FrameRenderedRelay(val adapter: Any, val listener: FrameRenderCallback?, val kind: Int) : MediaCodec.OnFrameRenderedListener {
    override fun onFrameRendered(codec: MediaCodec, presentationTimeUs: Long, nanoTime: Long) {
        listener?.onFrameRendered(adapter, presentationTimeUs, nanoTime)
    }
}
