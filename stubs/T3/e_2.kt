// Stand-in for a media library's asynchronous MediaCodec adapter factory (obfuscated T3.e_2).
package T3

import android.media.MediaCodec

class e_2 {
    @JvmField var b: O5.b_2? = null
    @JvmField var c: O5.b_2? = null

    fun d(configuration: O5.i_2): O5.k =
        O5.k(MediaCodec.createDecoderByType(configuration.c.m!!), listOf(b!!.get(), c!!.get()))
}
