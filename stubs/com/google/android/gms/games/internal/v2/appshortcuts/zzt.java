// Stand-in for Play Games' app-shortcuts info lookup: no Play Games app here, so there is no info.
package com.google.android.gms.games.internal.v2.appshortcuts;

import android.content.Context;

public final class zzt {
    public static zzr a(Context context) {
        return null;
    }
}
