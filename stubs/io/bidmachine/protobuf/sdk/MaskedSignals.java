// Stands in for the BidMachine SDK protobuf MaskedSignals message: its builder's masked fields, kept by name.
package io.bidmachine.protobuf.sdk;

import java.util.HashMap;
import java.util.Map;

public final class MaskedSignals {
    public static final class Builder {
        public final Map<String, Object> fields = new HashMap<>();

        public void setUserId(Object v) { fields.put("userId", v); }
        public void setExternalUserIds(Object v) { fields.put("externalUserIds", v); }
        public void setYob(Object v) { fields.put("yob", v); }
        public void setGender(Object v) { fields.put("gender", v); }
        public void setKeywords(Object v) { fields.put("keywords", v); }
        public void setUserCity(Object v) { fields.put("userCity", v); }
        public void setUserZip(Object v) { fields.put("userZip", v); }
        public void setUserLat(Object v) { fields.put("userLat", v); }
        public void setUserLon(Object v) { fields.put("userLon", v); }
    }
}
