package loader;

import java.util.Comparator;

import io.bidmachine.protobuf.Waterfall;

/**
 * Kind picks the order: 0 index, 1 weight, 2 and 4 price, 3 key, otherwise pair difference.
 */
public final class SampleComparator implements Comparator {
    public final int kind;

    public SampleComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((WeightedSample) obj).index - ((WeightedSample) obj2).index;
            case 1:
                return Float.compare(((WeightedSample) obj).weight, ((WeightedSample) obj2).weight);
            case 2:
                // Negated so higher prices sort first.
                return -Double.compare(((bids.BidEntry) obj).unit.getPrice(), ((bids.BidEntry) obj2).unit.getPrice());
            case 3:
                return ((entries.KeyedEntry) ((entries.Entry) obj)).key.compareTo(((entries.KeyedEntry) ((entries.Entry) obj2)).key);
            case 4:
                return -Double.compare(((Waterfall.Configuration.AdUnit) obj).getPrice(), ((Waterfall.Configuration.AdUnit) obj2).getPrice());
            default:
                pairs.KeyValuePair keyValuePair = (pairs.KeyValuePair) obj;
                pairs.KeyValuePair otherPair = (pairs.KeyValuePair) obj2;
                // Ascending by value minus key: (key 2, value 5) gives 3 and sorts before (key 1,
                // value 7), which gives 6.
                return (((Number) keyValuePair.value).intValue() - ((Number) keyValuePair.key).intValue()) - (((Number) otherPair.value).intValue() - ((Number) otherPair.key).intValue());
        }
    }
}
