// Stand-in for Play services measurement's upload trigger: its service (a).
package com.google.android.gms.measurement.internal;

public final class zzw {
    public final zzib a;

    public zzw(zzib a) {
        this.a = a;
    }
}
