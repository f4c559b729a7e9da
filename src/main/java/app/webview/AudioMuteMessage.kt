package app.webview

import functions.Supplier
import kotlin.jvm.internal.Lambda

class AudioMuteMessage(val muted: Boolean) : Lambda<Any>(0), Supplier {

    /**
     * The string is formatted on each invoke, not at construction.
     */
    override fun invoke(): Any = "setAudioMuted: $muted"
}
