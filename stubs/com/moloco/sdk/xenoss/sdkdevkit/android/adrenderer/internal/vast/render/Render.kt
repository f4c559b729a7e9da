// Stand-in for the Moloco SDK's VAST render types (obfuscated names): button state, playback states, duration.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** A button's actions: g on click; f before e.b(c) when c is set. */
class ButtonActions(
    @JvmField val g: (() -> Unit)?,
    @JvmField val c: Any?,
    @JvmField val f: (() -> Unit)?,
    @JvmField val e: ButtonSink,
)

fun interface ButtonSink {
    fun b(value: Any)
}

open class k

enum class l { a, b }

data class n_2(val duration: Long)
