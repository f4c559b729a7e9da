// Stand-in for the media player library's media-source event types, under renamed names.
package source

import java.io.IOException

class LoadData

class LoadInfo

data class PeriodId(val periodUid: Any?, val windowSequenceNumber: Long) {
    fun copyWithPeriodUid(uid: Any?) = PeriodId(uid, windowSequenceNumber)
}

interface SourceEventListener {
    fun onLoadStarted(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadInfo?, mediaLoadData: LoadData?)

    fun onLoadCompleted(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadInfo?, mediaLoadData: LoadData?)

    fun onLoadCanceled(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadInfo?, mediaLoadData: LoadData?)

    fun onLoadError(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadInfo?, mediaLoadData: LoadData?, error: IOException?, wasCanceled: Boolean)

    fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: LoadData?)
}
