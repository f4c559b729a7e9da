// Stands in for the BidMachine SDK protobuf Device message: its builder's IFV.
package io.bidmachine.protobuf.sdk;

public final class Device {
    public static final class Builder {
        private String ifv = "";

        public Builder setIfv(String value) {
            this.ifv = value;
            return this;
        }

        public String getIfv() {
            return ifv;
        }
    }
}
