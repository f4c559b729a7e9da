// Stand-in for the media player's queued analytics event: its id and data.
package pending

class PendingEvent(@JvmField val id: Int, @JvmField val data: Any?)
