// Stand-in for the Mintegral SDK's bundled media3 helper: gives a track the format its builder describes.
package com.mbridge.msdk.dycreator.baseview

import bidformats.TrackFormatBuilder
import formats.FormatBuilder
import media.SampleSink
import tracks.CaptionSink

object a_2 {
    @JvmStatic
    fun u(builder: FormatBuilder, track: SampleSink) = track.format(builder)

    @JvmStatic
    fun v(builder: TrackFormatBuilder, track: CaptionSink) = track.format(builder)
}
