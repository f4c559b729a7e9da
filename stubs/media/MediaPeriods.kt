// Stand-in for the media player's period id and load info (renamed package).
package media

class PeriodId(@JvmField val uid: Any)

class LoadInfo(@JvmField val bytesLoaded: Long)
