// Stand-in for a Play services measurement flag (zzpt): a plain default, as no flag service runs here.
package com.google.android.gms.internal.measurement;

public final class zzpt {
    public static boolean zza() {
        return false;
    }
}
