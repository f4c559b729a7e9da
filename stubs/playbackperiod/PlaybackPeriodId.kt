// Stand-in for a bundled media player copy's period id.
package playbackperiod

class PlaybackPeriodId(@JvmField val uid: Any?)
