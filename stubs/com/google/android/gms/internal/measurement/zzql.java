// Stand-in for a Play services measurement flag (zzql): a plain default, as no flag service runs here.
package com.google.android.gms.internal.measurement;

public final class zzql {
    public static String zzd() {
        return "";
    }
}
