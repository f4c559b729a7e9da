// Stand-in for Play services measurement's service: config, logger, persisted store and app id.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.util.SparseArray;

public final class zzib {
    public final Config e = new Config();
    public final Store f = new Store();
    public final zzgt g = new zzgt();
    public final zzhy h = new zzhy();
    private final Ids ids = new Ids();

    public static void j(Object component) {
    }

    public static void g(Object component) {
    }

    public Ids q() {
        return ids;
    }

    public static final class Config {
        /** Flags turned on for this app; the others keep their default. */
        public final java.util.Set<zzfx> enabled = new java.util.HashSet<>();

        public boolean q0(String appId, zzfx flag) {
            return enabled.contains(flag) || (Boolean) flag.a(null);
        }
    }

    public static final class Ids {
        public String appId = "";

        public String m0() {
            return appId;
        }
    }

    public static final class Store {
        public final Saved uriSources = new Saved();

        public SparseArray<Object> readUriSources() {
            SparseArray<Object> sources = new SparseArray<>();
            int[] ids = uriSources.bundle.getIntArray("uriSources");
            long[] times = uriSources.bundle.getLongArray("uriTimestamps");
            if (ids != null && times != null) {
                for (int i = 0; i < ids.length; i++) sources.put(ids[i], times[i]);
            }
            return sources;
        }
    }

    public static final class Saved {
        public Bundle bundle = new Bundle();

        public void write(Bundle value) {
            bundle = value;
        }
    }
}
