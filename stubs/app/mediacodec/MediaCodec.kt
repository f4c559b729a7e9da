// Stand-in for media3's MediaCodecAdapter API under renamed names: its configuration, factory and thread supplier.
package app.mediacodec

import android.media.MediaCodecInfo
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface

class MediaCodecConfiguration(@JvmField val codecInfo: MediaCodecInfo, @JvmField val mediaFormat: MediaFormat?, @JvmField val surface: Surface?, @JvmField val crypto: MediaCrypto?)

interface MediaCodecAdapterFactory {
    fun createMediaCodecAdapter(configuration: MediaCodecConfiguration): app.codecadapter.AsyncMediaCodecAdapter
}

fun interface CodecThreads {
    fun get(): Any
}
