// Stand-in for the legacy media player's wrapper: impl is the player core with its current state.
package adapters

class LegacyPlayerWrapper(val impl: Core) {
    class Core(val currentState: Int)
}
