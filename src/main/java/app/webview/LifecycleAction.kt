/*
 * Lazily produces lifecycle log messages chosen by kind, and the companion holds one shared
 * instance for each message.
 */
package app.webview

import kotlin.jvm.internal.Lambda

class LifecycleAction(arity: Int, val kind: Int) : Lambda<Any>(arity), () -> Any {

    /**
     * Any kind other than 0 or 1, such as 2, yields the unsupported mute text.
     */
    override fun invoke(): Any = when (kind) {
        0 -> "onPause"
        1 -> "onResume"
        else -> "setAudioMuted: not supported"
    }

    companion object {
        @JvmField
        val Pause: LifecycleAction = LifecycleAction(0, 0)

        @JvmField
        val Resume: LifecycleAction = LifecycleAction(0, 1)

        @JvmField
        val AudioMuteUnsupported: LifecycleAction = LifecycleAction(0, 2)
    }
}
