// Stand-in for a media library component built by kind, and a native ad's video holder.
package app.player

class MediaComponent(@JvmField val kind: Int)

open class VideoHolder
