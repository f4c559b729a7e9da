// Stand-in for Play Games' feature list.
package com.google.android.gms.games;

public final class zzd {
    public static final Object[] b = {};
}
