// Stand-in for the ad SDK's bid entry: the ad unit a bid was made for.
package bids;

import io.bidmachine.protobuf.Waterfall;

public final class BidEntry {
    public final Waterfall.Configuration.AdUnit unit;

    public BidEntry(Waterfall.Configuration.AdUnit unit) {
        this.unit = unit;
    }
}
