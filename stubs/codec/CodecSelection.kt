// Stand-in for media3's codec info and codec utilities as the decoder scoring reaches them.
package codec

import androidx.media3.common.b_2

interface ScoreProvider {
    fun getScore(o: Any?): Int
}

class CodecInfo(@JvmField val mimeType: String, private val profileLevels: Boolean) {
    fun supportsProfileLevel(format: b_2, log: Boolean) = profileLevels
}

object CodecUtil {
    @JvmStatic fun alternativeMimeType(format: b_2): String? = if (format.m == "video/dolby-vision") "video/hevc" else null
}
