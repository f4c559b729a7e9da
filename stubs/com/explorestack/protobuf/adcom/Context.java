// Stands in for the AdCOM protobuf Context message; only Device.Builder's advertising id.
package com.explorestack.protobuf.adcom;

public final class Context {
    public static final class Device {
        public static final class Builder {
            private String ifa = "";

            public Builder setIfa(String value) {
                this.ifa = value;
                return this;
            }

            public String getIfa() {
                return ifa;
            }
        }
    }
}
