// Stand-in for Play services measurement flags (zzoy): plain defaults, as no flag service runs here.
package com.google.android.gms.internal.measurement;

public final class zzoy {
    public static long zzal() { return 0L; }
    public static long zzaq() { return 0L; }
    public static long zzP() { return 0L; }
    public static String zzn() { return ""; }
    public static String zzT() { return ""; }
    public static String zzJ() { return ""; }
    public static String zzR() { return ""; }
    public static String zzf() { return ""; }
    public static String zzah() { return ""; }
    public static String zzz() { return ""; }
    public static String zzF() { return ""; }
}
