/*
 * Mutable sample record that PercentileTracker reuses through its pool.
 */
package loader;

public final class WeightedSample {
    public int index;
    public int size;
    public float weight;
}
