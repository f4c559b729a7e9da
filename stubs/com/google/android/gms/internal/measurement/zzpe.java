// Stand-in for a Play services measurement flag (zzpe): a plain default, as no flag service runs here.
package com.google.android.gms.internal.measurement;

public final class zzpe {
    public static boolean zza() {
        return false;
    }
}
