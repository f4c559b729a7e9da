// Stand-in for the legacy media player's wrapper: impl is the player core with its current state, toggle state and listeners.
package adapters

class LegacyPlayerWrapper(val impl: Core) {
    class Core(val currentState: Int) {
        @JvmField var toggleState = false
        @JvmField val listeners = engine.PlayerListeners()
    }
}
