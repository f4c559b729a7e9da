// Stand-in for an ad SDK's creative player: its listener.
package player

class CreativePlayer(@JvmField var listener: Any?)
