// Stand-in for the media player library's media-source event types, under renamed names.
package source

import java.io.IOException

class LoadData(val dataType: Int)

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

// Stand-in for media3's media source events API.

class LoadEventInfo

class MediaLoadData

interface MediaSourceListener {
    /**
     * Unlike media3's onLoadStarted, this one is passed no LoadEventInfo.
     */
    fun onLoadStarted(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: MediaLoadData)

    fun onLoadCompleted(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)

    fun onLoadCanceled(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)

    /**
     * Unlike media3's onLoadError, this one gets neither the IOException nor the canceled flag.
     */
    fun onLoadError(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)

    fun onLoadRetry(
        windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData,
        error: java.io.IOException, wasCanceled: Boolean
    )

    fun onMediaDataEvent(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: MediaLoadData)
}

/** An I/O library's source over an input stream. */
class InputSource(val stream: java.io.InputStream)
