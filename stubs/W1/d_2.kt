// Stand-in for a media library's asynchronous MediaCodec adapter (obfuscated W1.d_2).
package W1

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface

class d_2 {
    @JvmField var c = 0
    @JvmField var d: MediaCodec? = null
    @JvmField var e: h2.c_2? = null
    @JvmField var f: jb.b_2? = null
    @JvmField var g: io.bidmachine.r0_2? = null

    fun release() {
        d?.release()
        c = 3
    }

    companion object {
        /** Configures and starts the adapter's codec. */
        @JvmStatic
        fun l(adapter: d_2, format: MediaFormat?, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
            adapter.d!!.configure(format, surface, crypto, flags)
            adapter.d!!.start()
            adapter.c = 1
        }
    }
}
