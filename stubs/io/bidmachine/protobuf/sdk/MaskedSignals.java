// Stands in for the BidMachine SDK protobuf MaskedSignals message: its builder's masked fields, kept by name.
package io.bidmachine.protobuf.sdk;

import java.util.HashMap;
import java.util.Map;

public final class MaskedSignals {
    public static final class Builder {
        /**
         * Every field is kept in one map by name, so each setter takes any Object, null included,
         * and returns nothing, and a getter for a field never set gives null; a generated protobuf
         * builder has typed setters that return the builder, rejects null for string and message
         * fields with NullPointerException, and gives the field's default value when it is unset.
         */
        public final Map<String, Object> fields = new HashMap<>();

        public void setIfa(Object v) { fields.put("ifa", v); }
        public void setIfv(Object v) { fields.put("ifv", v); }
        public void setUserId(Object v) { fields.put("userId", v); }
        public void setDeviceLat(Object v) { fields.put("deviceLat", v); }
        public void setDeviceLon(Object v) { fields.put("deviceLon", v); }
        public void setAccuracy(Object v) { fields.put("accuracy", v); }
        public void setLastfix(Object v) { fields.put("lastfix", v); }
        public void setMccmnc(Object v) { fields.put("mccmnc", v); }
        public void setCarrier(Object v) { fields.put("carrier", v); }
        public void setExternalUserIds(Object v) { fields.put("externalUserIds", v); }
        public void setYob(Object v) { fields.put("yob", v); }
        public void setGender(Object v) { fields.put("gender", v); }
        public void setKeywords(Object v) { fields.put("keywords", v); }
        public void setUserCity(Object v) { fields.put("userCity", v); }
        public void setUserZip(Object v) { fields.put("userZip", v); }
        public void setUserLat(Object v) { fields.put("userLat", v); }
        public void setUserLon(Object v) { fields.put("userLon", v); }
        public Object getModel() { return fields.get("model"); }
        public void setModel(Object v) { fields.put("model", v); }
        public Object getHwv() { return fields.get("hwv"); }
        public void setHwv(Object v) { fields.put("hwv", v); }
        public Object getInputlanguage() { return fields.get("inputlanguage"); }
        public void setInputlanguage(Object v) { fields.put("inputlanguage", v); }
        public Object getBatterylevel() { return fields.get("batterylevel"); }
        public void setBatterylevel(Object v) { fields.put("batterylevel", v); }
        public Object getDevicename() { return fields.get("devicename"); }
        public void setDevicename(Object v) { fields.put("devicename", v); }
        public Object getScreenbright() { return fields.get("screenbright"); }
        public void setScreenbright(Object v) { fields.put("screenbright", v); }
        public Object getTime() { return fields.get("time"); }
        public void setTime(Object v) { fields.put("time", v); }
        public Object getLastbootup() { return fields.get("lastbootup"); }
        public void setLastbootup(Object v) { fields.put("lastbootup", v); }
        public Object getLastbootupV2() { return fields.get("lastbootupV2"); }
        public void setLastbootupV2(Object v) { fields.put("lastbootupV2", v); }
        public Object getHeadsetname() { return fields.get("headsetname"); }
        public void setHeadsetname(Object v) { fields.put("headsetname", v); }
        public Object getDiskspace() { return fields.get("diskspace"); }
        public void setDiskspace(Object v) { fields.put("diskspace", v); }
        public Object getTotaldisk() { return fields.get("totaldisk"); }
        public void setTotaldisk(Object v) { fields.put("totaldisk", v); }
        public Object getTotalmem() { return fields.get("totalmem"); }
        public void setTotalmem(Object v) { fields.put("totalmem", v); }
        public Object getFreemem() { return fields.get("freemem"); }
        public void setFreemem(Object v) { fields.put("freemem", v); }
        public Object getCpuname() { return fields.get("cpuname"); }
        public void setCpuname(Object v) { fields.put("cpuname", v); }
        public Object getCpuvendor() { return fields.get("cpuvendor"); }
        public void setCpuvendor(Object v) { fields.put("cpuvendor", v); }
        public Object getGpuname() { return fields.get("gpuname"); }
        public void setGpuname(Object v) { fields.put("gpuname", v); }
        public Object getGpuvendor() { return fields.get("gpuvendor"); }
        public void setGpuvendor(Object v) { fields.put("gpuvendor", v); }
        public Object getSimCarrier() { return fields.get("simCarrier"); }
        public void setSimCarrier(Object v) { fields.put("simCarrier", v); }
        public Object getVolumeLevel() { return fields.get("volumeLevel"); }
        public void setVolumeLevel(Object v) { fields.put("volumeLevel", v); }
    }
}
