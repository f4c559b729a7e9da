// Stand-in for Play services measurement's app metadata: package name (b) and consent string (t).
package com.google.android.gms.measurement.internal;

public final class zzr {
    public final String b;
    public final String t;

    public zzr(String packageName, String consent) {
        this.b = packageName;
        this.t = consent;
    }
}
