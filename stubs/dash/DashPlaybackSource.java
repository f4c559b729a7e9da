// Stand-in for media3's DashMediaSource (renamed): the manifest state its manifest-load callback updates.
package dash;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import loading.ParsedLoadable;
import manifest.StreamManifest;

public class DashPlaybackSource {
    public interface ManifestEvents {
        void loadStarted(Object event, int type, int trackType, Object format, int reason, Object data, long startUs, long endUs, int retryCount);

        void loadCompleted(Object event, int type, int trackType, Object format, int reason, Object data, long startUs, long endUs);

        void loadError(Object event, int type, IOException error, boolean canceled);
    }

    public interface ErrorPolicy {
        int minRetryCount(int dataType);
    }

    public interface Timing {
        void processManifest(boolean scheduleRefresh);

        void resolveTimingViaHttp(StreamManifest.UtcTiming timing, Object parser);

        void loadNtpOffset();

        void onTimingError(Exception error);

        void handleLoadCanceled(ParsedLoadable<StreamManifest> loadable, long loadDurationMs);
    }

    public final ManifestEvents manifestEvents;
    public final ErrorPolicy errorPolicy;
    private final Timing timing;
    /**
     * This stub builds its handler on the main looper when the object is constructed, while
     * media3's DashMediaSource creates its handler for the current looper when the source is
     * prepared.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable refreshRunnable;
    public final Object uriLock = new Object();
    public StreamManifest manifest;
    public Uri manifestUri;
    public IOException fatalError;
    public long expiredPublishTimeUs = -9223372036854775807L;
    public long elapsedRealtimeOffsetMs = -9223372036854775807L;
    public int staleReloadAttempt;
    public boolean loadPending;
    public long loadStartMs;
    public long loadEndMs;
    public int firstPeriodId;

    public DashPlaybackSource(ManifestEvents manifestEvents, ErrorPolicy errorPolicy, Timing timing, Uri manifestUri) {
        this.manifestEvents = manifestEvents;
        this.errorPolicy = errorPolicy;
        this.timing = timing;
        this.manifestUri = manifestUri;
    }

    /**
     * This method and the four timing methods below only forward to the injected Timing, whereas
     * media3's DashMediaSource does this manifest and clock work itself.
     */
    public void processManifest(boolean scheduleRefresh) { timing.processManifest(scheduleRefresh); }

    public void resolveTimingViaHttp(StreamManifest.UtcTiming utcTiming, Object parser) { timing.resolveTimingViaHttp(utcTiming, parser); }

    public void loadNtpOffset() { timing.loadNtpOffset(); }

    public void onTimingError(Exception error) { timing.onTimingError(error); }

    public void handleLoadCanceled(ParsedLoadable<StreamManifest> loadable, long loadDurationMs) { timing.handleLoadCanceled(loadable, loadDurationMs); }
}
