// Stand-in for the media player's video event dispatcher: the listener it reports to.
package dispatcher

class EventDispatcher(@JvmField val listener: Any?)
