// Stand-in for Play services' installed-version lookup used by Play Age Signals: no Play services unless a test sets one.
package com.google.android.gms.internal.playcore_age_signals

import android.content.Context

object zzr {
    @JvmStatic var installedVersion = 0
    @JvmStatic fun zza(context: Context): Int = installedVersion
}
