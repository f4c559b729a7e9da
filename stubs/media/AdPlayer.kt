// Stand-in for the media player library's parts as the ad player's mappers read them: the player (its track
// groups), an event holder, a track-group list, and the mapper by kind.
package media

interface AdsLogger {
    fun getTrackGroups(): TrackGroupHolder
}

class EventHolder(@JvmField val value: Any)

class TrackGroupHolder(@JvmField val groups: List<Any?>)

/** Kind 0 maps a track group, kind 5 a timeline entry; here each keeps its item. */
class Mapper(@JvmField val kind: Int) : functions.Mapper {
    override fun apply(o: Any?): Any? = o
}
