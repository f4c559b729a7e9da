// Stand-in for a media library's codec adapter factory (obfuscated jb.g_2), codec info (jb.k) and buffer
// enqueuer (jb.b_2).
package jb

import android.media.MediaCodec
import android.os.HandlerThread

interface g_2 {
    fun e(request: Nf.g_2): W1.d_2
}

/** Codec info: [a] the codec name, [h] whether it may run without a surface in detached mode. */
class k(@JvmField val a: String, @JvmField val h: Boolean)

class b_2(val codec: MediaCodec, val thread: HandlerThread)
