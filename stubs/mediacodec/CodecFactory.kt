// Stand-in for the media player's MediaCodecAdapter.Factory and Configuration (renamed).
package mediacodec

import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface

/**
 * Unlike media3's Configuration, carries no Format.
 */
class CodecConfiguration(
    @JvmField val codecInfo: exocodec.CodecInfo,
    @JvmField val mediaFormat: MediaFormat?,
    @JvmField val surface: Surface?,
    @JvmField val crypto: MediaCrypto?,
)

interface CodecAdapterFactory {
    fun createAdapter(configuration: CodecConfiguration): CodecAdapter
}
