// Stand-in for Play Games' executor holder: runs at once on the calling thread.
package com.google.android.gms.internal.games_v2;

import java.util.concurrent.Executor;

public final class zzio {
    public static Executor zza() {
        return Runnable::run;
    }
}
