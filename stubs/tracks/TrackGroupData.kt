// Stand-in for media3's TrackGroup (renamed).
package tracks

class TrackGroupData(@JvmField val id: String)
