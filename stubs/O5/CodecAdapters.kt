// Stand-in for a media library's MediaCodec adapter factory (obfuscated O5.j_2), its configuration (i_2, [c] the
// format), adapter (k) and codec thread supplier (b_2; kind 0 callback thread, 1 queueing thread).
package O5

import android.media.MediaCodec
import android.os.HandlerThread

interface j_2 {
    fun d(configuration: i_2): k
}

class Format(@JvmField val m: String?)

class i_2(@JvmField val c: Format)

/** An adapter over a decoder for the configured format; async ones carry their threads. */
class k(val codec: MediaCodec, val threads: List<HandlerThread>)

class b_2(val trackType: Int, val kind: Int) {
    fun get(): HandlerThread =
        HandlerThread("ExoPlayer:MediaCodec" + (if (kind == 0) "AsyncAdapter:" else "QueueingThread:") + trackType)
}
