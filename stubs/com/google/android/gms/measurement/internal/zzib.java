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
    public android.content.Context b;
    public final Versions j = new Versions();
    public final Lifecycle n = new Lifecycle(this);
    public final Uploader v = new Uploader();
    public final Clock l = System::currentTimeMillis;
    private final Client client = new Client(this);

    public Client o() {
        return client;
    }

    public static void i(Object component) {
    }

    public static void f(Object component) {
    }

    /** Package and Play services version checks: the defaults of an app without Play services. */
    public static final class Versions {
        public void g0() {
        }

        public long L0() {
            return 0L;
        }

        public long A0() {
            return 0L;
        }

        public boolean F0(String packageName, Object config) {
            return false;
        }
    }

    /** The trigger-registration lifecycle: its current registration (n), if any. */
    public static final class Lifecycle {
        public final Object c;
        public Registration n;

        Lifecycle(Object owner) {
            this.c = owner;
        }

        public void g0() {
        }

        public void h0() {
        }
    }

    public interface Registration {
        void unregister();
    }

    /** The batch uploader: keeps the latency it was last scheduled with. */
    public static final class Uploader {
        public long scheduledLatency = -1;

        public void k0(long latency) {
            scheduledLatency = latency;
        }
    }

    public interface Clock {
        long currentTimeMillis();
    }

    /** The measurement service client: no remote service here; sent updates are run as given. */
    public static final class Client {
        public final Object c;

        Client(Object owner) {
            this.c = owner;
        }

        public void g0() {
        }

        public void h0() {
        }

        public boolean n0() {
            return false;
        }

        public Object w0(boolean flag) {
            return null;
        }

        public void u0(Runnable task) {
            task.run();
        }
    }

    public static void j(Object component) {
    }

    public static void g(Object component) {
    }

    public Ids q() {
        return ids;
    }

    public static final class Config {
        public Object e;

        public boolean u0() {
            return false;
        }

        public long n0(String packageName, zzfx flag) {
            return (Long) flag.a(null);
        }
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
        public final java.util.concurrent.atomic.AtomicBoolean backgrounded = new java.util.concurrent.atomic.AtomicBoolean();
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
