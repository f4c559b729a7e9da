/*
 * Immutable low and high float bounds attached to one image metric.
 */
package render;

public final class MetricThreshold {
    public final ImageMetric metric;
    public final float low;
    public final float high;

    public MetricThreshold(ImageMetric metric, float low, float high) {
        this.metric = metric;
        this.low = low;
        this.high = high;
    }
}
