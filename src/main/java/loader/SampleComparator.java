/*
 * One Comparator whose kind picks the ordering: 0 by ascending index, 1 by ascending weight, 2 and
 * 4 by descending price, 3 by key, and any other kind by each pair's value minus key.
 */
package loader;

import java.util.Comparator;

import io.bidmachine.protobuf.Waterfall;

public final class SampleComparator implements Comparator {
    public final int kind;

    public SampleComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return ((WeightedSample) first).index - ((WeightedSample) second).index;
            case 1:
                // Float.compare orders NaN after every other value.
                return Float.compare(((WeightedSample) first).weight, ((WeightedSample) second).weight);
            case 2:
                // Negated so higher prices sort first.
                return -Double.compare(((bids.BidEntry) first).unit.getPrice(), ((bids.BidEntry) second).unit.getPrice());
            case 3:
                return ((entries.KeyedEntry) first).key.compareTo(((entries.KeyedEntry) second).key);
            case 4:
                return -Double.compare(((Waterfall.Configuration.AdUnit) first).getPrice(), ((Waterfall.Configuration.AdUnit) second).getPrice());
            default:
                pairs.KeyValuePair keyValuePair = (pairs.KeyValuePair) first;
                pairs.KeyValuePair otherPair = (pairs.KeyValuePair) second;
                // Example: pairs (key 2, value 5) and (key 1, value 10) give 3 minus 9, which is
                // -6, so the first pair sorts earlier.
                return (((Number) keyValuePair.value).intValue() - ((Number) keyValuePair.key).intValue()) - (((Number) otherPair.value).intValue() - ((Number) otherPair.key).intValue());
        }
    }
}
