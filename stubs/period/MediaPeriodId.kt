// Stand-in for the media player's period id.
package period

class MediaPeriodId(@JvmField val uid: Any?)
