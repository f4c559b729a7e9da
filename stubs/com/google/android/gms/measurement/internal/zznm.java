// Stand-in for Play services measurement's upload-time store: the first-open time (j) it keeps.
package com.google.android.gms.measurement.internal;

public final class zznm {
    public final zzpf service;
    public final LongPref j = new LongPref();

    public zznm(zzpf service) {
        this.service = service;
    }

    public void i0() {
    }

    public static final class LongPref {
        private long value;

        public long a() {
            return value;
        }

        public void b(long v) {
            value = v;
        }
    }
}
