// Stands in for the AdCOM protobuf Context message: Device.Builder's ids and carrier, Geo.Builder's fields.
package com.explorestack.protobuf.adcom;

public final class Context {
    public static final class Device {
        public static final class Builder {
            private String ifa = "";

            /**
             * Takes a null as given, where a generated protobuf builder's string setter throws
             * NullPointerException; the same holds for the other string setters in Device and Geo.
             */
            public Builder setIfa(String value) {
                this.ifa = value;
                return this;
            }

            public String getIfa() {
                return ifa;
            }

            private boolean lmt;
            private String mccmnc = "";
            private String carrier = "";

            public Builder setLmt(boolean value) { this.lmt = value; return this; }
            public boolean getLmt() { return lmt; }
            public Builder setMccmnc(String value) { this.mccmnc = value; return this; }
            public String getMccmnc() { return mccmnc; }
            public Builder setCarrier(String value) { this.carrier = value; return this; }
            public String getCarrier() { return carrier; }
            private float pxratio;
            private int ppi;
            private String model = "";
            private String hwv = "";
            private String ua = "";

            public Builder setPxratio(float value) { this.pxratio = value; return this; }
            public float getPxratio() { return pxratio; }
            public Builder setPpi(int value) { this.ppi = value; return this; }
            public int getPpi() { return ppi; }
            public Builder setModel(String value) { this.model = value; return this; }
            public String getModel() { return model; }
            public Builder setHwv(String value) { this.hwv = value; return this; }
            public String getHwv() { return hwv; }
            public Builder setUa(String value) { this.ua = value; return this; }
            public String getUa() { return ua; }
        }
    }

    public static final class Geo {
        public static final class Builder {
            private float lat;
            private float lon;
            private int accur;
            private long lastfix;
            private String city = "";
            private String zip = "";

            public Builder setLat(float value) { this.lat = value; return this; }
            public float getLat() { return lat; }
            public Builder setLon(float value) { this.lon = value; return this; }
            public float getLon() { return lon; }
            public Builder setAccur(int value) { this.accur = value; return this; }
            public int getAccur() { return accur; }
            public Builder setLastfix(long value) { this.lastfix = value; return this; }
            public long getLastfix() { return lastfix; }
            public Builder setCity(String value) { this.city = value; return this; }
            public String getCity() { return city; }
            public Builder setZip(String value) { this.zip = value; return this; }
            public String getZip() { return zip; }
        }
    }
}
