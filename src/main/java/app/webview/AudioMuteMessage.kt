/*
 * Lazily builds a log line stating the requested audio mute state.
 */
package app.webview

import kotlin.jvm.internal.Lambda

class AudioMuteMessage(val muted: Boolean) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any = "setAudioMuted: $muted"
}
