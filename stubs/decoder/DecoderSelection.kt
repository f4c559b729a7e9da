// Stand-in for the BidMachine SDK's bundled media3 decoder info and codec utilities as the decoder scoring reaches them.
package decoder

import io.bidmachine.media3.common.b_2

interface DecoderScoreProvider {
    fun getScore(o: Any?): Int
}

class DecoderInfo(@JvmField val mimeType: String, private val profileLevels: Boolean, private val compatible: Boolean) {
    fun supportsProfileLevel(format: b_2, log: Boolean) = profileLevels
    fun isFormatCompatible(format: b_2) = compatible
}

object DecoderUtil {
    @JvmStatic fun alternativeMimeType(format: b_2): String? = if (format.n == "video/dolby-vision") "video/hevc" else null
}
