// Stand-in for media3's media source events API.
package source

class LoadEventInfo

class MediaLoadData

class PeriodId(@JvmField val periodUid: Any?, @JvmField val sequence: Long) {
    fun withPeriodUid(uid: Any?) = PeriodId(uid, sequence)
}

interface MediaSourceListener {
    fun onLoadStarted(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: MediaLoadData)

    fun onLoadCompleted(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)

    fun onLoadCanceled(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)

    fun onLoadError(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)

    fun onLoadRetry(
        windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData,
        error: java.io.IOException, wasCanceled: Boolean
    )

    fun onMediaDataEvent(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: MediaLoadData)
}
