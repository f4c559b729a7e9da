// Stand-in for the media player's analytics event listener and load data (renamed package).
package mediaevents

class LoadData(@JvmField val dataType: Int)

fun interface MediaEventListener {
    fun onEvent(index: Int, periodId: media.PeriodId?, data: LoadData?)
}
