// Stand-in for a Play services measurement upload component (plain): made for its service, then set up.
package com.google.android.gms.measurement.internal;

public final class zzoj {
    public final zzpf service;
    public boolean initialized;

    public zzoj(zzpf service) {
        this.service = service;
    }

    public void i0() {
        initialized = true;
    }
}
