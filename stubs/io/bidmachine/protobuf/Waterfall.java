// Stand-in for the BidMachine SDK's generated Waterfall protobuf messages.
package io.bidmachine.protobuf;

public final class Waterfall {
    public static final class Configuration {
        public static final class AdUnit {
            private final double price;
            private final String adUnitId;

            public AdUnit(double price) {
                this(price, null);
            }

            public AdUnit(double price, String adUnitId) {
                this.price = price;
                this.adUnitId = adUnitId;
            }

            /**
             * This is null when no id was given, whereas a generated protobuf string getter gives
             * an empty string.
             */
            public String getAdUnitId() {
                return adUnitId;
            }

            public double getPrice() {
                return price;
            }
        }
    }

    public static final class Result {
        public static final class AdUnit {
            public enum Status { STATUS_SKIPPED }
        }
    }
}
