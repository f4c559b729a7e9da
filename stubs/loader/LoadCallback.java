// Stand-in for the media library's Loader.Callback: told on the loading thread's looper how a load ended.
package loader;

import java.io.IOException;

import retry.RetryAction;

public interface LoadCallback {
    void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    /** Decides what the loader does next after a failed attempt. */
    RetryAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
