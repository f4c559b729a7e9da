// Stand-in for a media player's audio sink (renamed package): the shared state of its asynchronous audio-track releases.
package audiosink;

import java.util.concurrent.ExecutorService;

public final class AudioThreadPool {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
