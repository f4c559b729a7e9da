// Stand-in for the legacy media player copy's holder of its wrapper (renamed).
package sessions

class LegacyPlayerHolder(@JvmField val player: Any?)
