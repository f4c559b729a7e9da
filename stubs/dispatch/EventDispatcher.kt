// Stand-in for the media player's analytics event dispatcher (renamed package): window index and period id.
package dispatch

class EventDispatcher(@JvmField val index: Int, @JvmField val periodId: media.PeriodId?)
