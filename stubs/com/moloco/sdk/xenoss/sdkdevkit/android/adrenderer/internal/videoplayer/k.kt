// Stand-in for the Moloco SDK's simplified video player (obfuscated name): the fields and calls its init reads.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

import android.content.Context
import android.os.Looper
import coroutine.StateFlowImpl
import player.PlayerView
import player.VideoPlayer

class k(
    @JvmField val b: Context,
    @JvmField val p: Looper,
    @JvmField val m: PlayerView?,
    @JvmField val n: Any?,
    @JvmField val o: Boolean,
    @JvmField val s: Boolean,
    @JvmField val v: Long,
) {
    @JvmField var q: VideoPlayer? = null
    @JvmField val t = Any()
    @JvmField val h = StateFlowImpl(null)
    @JvmField val g = StateFlowImpl(null)

    /** Sets the media source on the player. */
    fun b(player: VideoPlayer, source: Any?) {
        player.mediaItem = source
    }

    /** Releases the player. */
    fun c() {
        q = null
    }
}
