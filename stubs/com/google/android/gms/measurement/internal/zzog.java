// Stand-in for Play services measurement's trigger URI record: source id and timestamp.
package com.google.android.gms.measurement.internal;

public final class zzog {
    public final long c;
    public final int d;

    public zzog(int d, long c) {
        this.d = d;
        this.c = c;
    }
}
