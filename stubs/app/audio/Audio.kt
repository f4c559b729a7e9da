// Stand-in for the media player library's AudioAttributes fields and its API-level helpers under renamed names.
package app.audio

import android.media.AudioAttributes

class AudioConfig(
    @JvmField val contentType: Int,
    @JvmField val flags: Int,
    @JvmField val usage: Int,
    @JvmField val allowedCapturePolicy: Int,
    @JvmField val spatializationBehavior: Int,
)

object CapturePolicyApi {
    @JvmStatic
    fun apply(builder: AudioAttributes.Builder, policy: Int) {
        builder.setAllowedCapturePolicy(policy)
    }
}

object SpatializationApi {
    @JvmStatic
    fun apply(builder: AudioAttributes.Builder, behavior: Int) {
        builder.setSpatializationBehavior(behavior)
    }
}
