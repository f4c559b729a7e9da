// Stand-in for a Play services measurement flag (zzqr): a plain default, as no flag service runs here.
package com.google.android.gms.internal.measurement;

public final class zzqr {
    public static String zza() {
        return "";
    }
}
