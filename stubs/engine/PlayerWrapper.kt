// Stand-in for the media player's ExoPlayer wrapper (renamed): its core keeps a toggle state and tells listeners
// of events by flag, each event carrying the new value and the player copy's tag.
package engine

class PlayerWrapper(@JvmField val impl: PlayerCore)

class PlayerCore {
    @JvmField var toggleState = false
    @JvmField val listeners = PlayerListeners()
}

class PlayerListeners {
    private val listeners = ArrayList<(Int, Any?) -> Unit>()

    fun add(listener: (Int, Any?) -> Unit) { listeners.add(listener) }

    fun sendEvent(flag: Int, event: Any?) = listeners.forEach { it(flag, event) }
}

data class FlagEvent(val value: Boolean, val tag: Int)
