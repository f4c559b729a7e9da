// Stand-in for the media player's holder of its wrapper (renamed).
package holders

class PlayerHolder(@JvmField val player: Any?)
