// Stand-in for the BidMachine SDK's generated Waterfall protobuf messages.
package io.bidmachine.protobuf;

public final class Waterfall {
    public static final class Configuration {
        public static final class AdUnit {
            private final double price;

            public AdUnit(double price) {
                this.price = price;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
