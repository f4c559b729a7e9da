// Stand-in for media3's AsynchronousMediaCodecAdapter under a renamed name: configures and starts the codec.
package app.codecadapter

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.HandlerThread
import android.view.Surface

class AsyncMediaCodecAdapter(@JvmField val codec: MediaCodec, @JvmField val callbackThread: HandlerThread, @JvmField val queueingThread: HandlerThread) {
    fun release() = codec.release()

    companion object {
        // Unlike media3, sets no async callback and starts neither handler thread.
        @JvmStatic fun initialize(adapter: AsyncMediaCodecAdapter, format: MediaFormat?, surface: Surface?, crypto: MediaCrypto?) {
            adapter.codec.configure(format, surface, crypto, 0)
            adapter.codec.start()
        }
    }
}
