// Stand-in for Play Games' app-shortcuts info: its version (d).
package com.google.android.gms.games.internal.v2.appshortcuts;

public final class zzr {
    public final int d;

    public zzr(int d) {
        this.d = d;
    }
}
