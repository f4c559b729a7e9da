// Stand-in for media3's DashManifest (renamed): periods, dynamic flag, publish time, location and UTC timing.
package manifest;

import android.net.Uri;
import java.util.List;

/**
 * Keeps only five of DashManifest's values; media3's DashManifest also holds availability start,
 * duration and buffer times.
 */
public class StreamManifest {
    public static final class Period {
        public final long startMs;

        public Period(long startMs) { this.startMs = startMs; }
    }

    public static final class UtcTiming {
        public final Object scheme;
        public final Object value;

        public UtcTiming(Object scheme, Object value) { this.scheme = scheme; this.value = value; }
    }

    public final List<Period> periods;
    public final boolean dynamic;
    public final long publishTimeMs;
    public final Uri location;
    public final UtcTiming utcTiming;

    public StreamManifest(List<Period> periods, boolean dynamic, long publishTimeMs, Uri location, UtcTiming utcTiming) {
        this.periods = periods;
        this.dynamic = dynamic;
        this.publishTimeMs = publishTimeMs;
        this.location = location;
        this.utcTiming = utcTiming;
    }

    public Period getPeriod(int index) { return periods.get(index); }
}
