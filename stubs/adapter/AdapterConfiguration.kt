// Stand-in for the bundled media player copy's MediaCodecAdapter.Configuration (renamed): codec, format, surface,
// crypto and the loudness helper.
package adapter

class AdapterConfiguration(
    @JvmField val codecInfo: Any?,
    @JvmField val mediaFormat: Any?,
    @JvmField val surface: Any?,
    @JvmField val crypto: Any?,
    @JvmField val codecHelper: Any?,
)
