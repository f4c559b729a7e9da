// Stand-in for an ad SDK's UI task by kind (6: report a broken creative); also the media player's decoder-counters
// analytics event (21).
package tasks

class IndexedTask(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val value: Any?) : Runnable {
    /** The analytics event form: event time, counters, kind. */
    constructor(eventTime: player.EventTime, counters: decoder.DecoderCounters, kind: Int) : this(kind, eventTime, counters)

    override fun run() = Unit
}
