/*
 * Immutable check settings: an enabled flag, the metric threshold to test and a window length in
 * milliseconds.
 */
package render;

public final class MetricCheck {
    public final boolean enabled;
    public final MetricThreshold threshold;
    public final long windowMs;

    public MetricCheck(boolean enabled, MetricThreshold threshold, long windowMs) {
        this.enabled = enabled;
        this.threshold = threshold;
        this.windowMs = windowMs;
    }
}
