// Stand-in for Play Games' app shortcuts result: shortcuts to commit and to remove, dynamic and pinned.
package com.google.android.gms.games.internal.v2.appshortcuts;

import com.google.android.gms.internal.games_v2.zzhd;

public final class zzg {
    public final zzhd a;
    public final zzhd b;
    public final zzhd c;
    public final zzhd d;

    public zzg(zzhd a, zzhd b, zzhd c, zzhd d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
