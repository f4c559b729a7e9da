// Stand-in for a media library's synchronous MediaCodec adapter factory (obfuscated l8.d_2).
package l8

import android.media.MediaCodec

class d_2(val kind: Int, val flag: Boolean) {
    fun d(configuration: O5.i_2): O5.k = O5.k(MediaCodec.createDecoderByType(configuration.c.m!!), emptyList())
}
