// Stand-in for a media player's audio sink (renamed package): the shared state of its asynchronous
// audio-track releases (lock, pending count, executor) and the released track's configuration.
package audio

import java.util.concurrent.ExecutorService

object AudioTrackSink {
    @JvmField val releaseLock = Any()
    @JvmField var pendingReleaseCount = 0
    @JvmField var releaseExecutor: ExecutorService? = null
}

class TrackConfig
