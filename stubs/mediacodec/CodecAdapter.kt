// Stand-in for the media player library's MediaCodec adapter interface, under a renamed name.
package mediacodec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import decoder.SampleCryptoData
import java.nio.ByteBuffer
import video.FrameRenderCallback

interface CodecAdapter {
    fun getOutputFormat2(): MediaFormat
    fun getInputBuffer2(index: Int): ByteBuffer?
    fun getOutputBuffer(index: Int): ByteBuffer?
    fun dequeueInputBufferIndex(): Int
    fun dequeueOutputIndex(bufferInfo: MediaCodec.BufferInfo): Int
    fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long)
    fun queueSecureInput(index: Int, cryptoInfo: SampleCryptoData, presentationTimeUs: Long, flags: Int)
    fun releaseOutputBufferAt(index: Int, timestampNs: Long)
    fun discardOutputBuffer(index: Int)
    fun flush()
    fun release()
    fun setOutputSurface(surface: Surface)
    fun detachOutputSurface()
    fun setParameters(bundle: Bundle?)
    fun setVideoScalingMode(mode: Int)
    fun setFrameRenderedListener(frameRenderedListener: FrameRenderCallback?, handler: Handler?)
}
