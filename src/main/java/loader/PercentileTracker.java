/*
 * Keeps a sliding window of samples, each with a size and a float weight, with a total size capped
 * at 2000, and returns the weight at which cumulative size reaches half the total. Trimming in add
 * needs arrival order, while getPercentile needs weight order, so sortOrder records which order
 * the list is in. Removed samples are recycled through a pool of up to five.
 */
package loader;

import java.util.ArrayList;
import java.util.Collections;

public final class PercentileTracker {
    public static final SampleComparator BY_INDEX = new SampleComparator(0);
    public static final SampleComparator BY_WEIGHT = new SampleComparator(1);
    public int nextIndex;
    /**
     * A value of 1 means sorted by index and 0 means sorted by weight; -1 forces a sort on first
     * use.
     */
    public int sortOrder = -1;
    public final ArrayList samples = new ArrayList();
    public final WeightedSample[] pool = new WeightedSample[5];
    public int freeCount = 0;
    public int totalWeight = 0;

    public final void add(int size, float weight) {
        int order = this.sortOrder;
        ArrayList arrayList = this.samples;
        if (order != 1) {
            Collections.sort(arrayList, BY_INDEX);
            this.sortOrder = 1;
        }
        WeightedSample weightedSample = this.freeCount > 0 ? this.pool[this.freeCount = this.freeCount - 1] : new WeightedSample();
        int index = this.nextIndex;
        this.nextIndex = index + 1;
        weightedSample.index = index;
        weightedSample.size = size;
        weightedSample.weight = weight;
        arrayList.add(weightedSample);
        // totalWeight sums sizes, not weights.
        this.totalWeight += size;
        // Trim the oldest samples until the total is back within the limit.
        while (true) {
            int total = this.totalWeight;
            if (total <= 2000) {
                return;
            }
            int excess = total - 2000;
            WeightedSample oldest = (WeightedSample) arrayList.get(0);
            int oldestSize = oldest.size;
            if (oldestSize <= excess) {
                this.totalWeight -= oldestSize;
                arrayList.remove(0);
                int free = this.freeCount;
                if (free < 5) {
                    this.freeCount = free + 1;
                    this.pool[free] = oldest;
                }
            } else {
                // Partial trim: with samples of size 1500 then 1000, the total of 2500 gives an
                // excess of 500, so the oldest sample shrinks to 1000 and the total becomes 2000.
                oldest.size = oldestSize - excess;
                this.totalWeight -= excess;
            }
        }
    }

    public final float getPercentile() {
        int order = this.sortOrder;
        ArrayList arrayList = this.samples;
        if (order != 0) {
            Collections.sort(arrayList, BY_WEIGHT);
            this.sortOrder = 0;
        }
        // Example: size 1000 at weight 1.0 and size 1000 at weight 2.0 give a half of 1000, which
        // the first sorted sample reaches, so 1.0 is returned.
        float half = 0.5f * this.totalWeight;
        int cumulative = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            WeightedSample weightedSample = (WeightedSample) arrayList.get(i);
            cumulative += weightedSample.size;
            if (cumulative >= half) {
                return weightedSample.weight;
            }
        }
        // An empty list gives NaN.
        return arrayList.isEmpty() ? Float.NaN : ((WeightedSample) text.ObjectStringFormatter.fromEnd(1, arrayList)).weight;
    }
}
