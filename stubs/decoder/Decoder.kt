// Stand-in for the media player library's decoder counters and sample crypto data, under renamed names.
package decoder

import android.media.MediaCodec

class DecoderStats

class SampleCryptoData(val platformCryptoInfo: MediaCodec.CryptoInfo)
