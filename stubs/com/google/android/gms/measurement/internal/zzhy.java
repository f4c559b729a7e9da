// Stand-in for Play services measurement's scheduler (g0: runs what is queued).
package com.google.android.gms.measurement.internal;

public class zzhy {
    public void g0() {
    }
}
