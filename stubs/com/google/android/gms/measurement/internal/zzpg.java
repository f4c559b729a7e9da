// Stand-in for a Play services measurement marker type.
package com.google.android.gms.measurement.internal;

public final class zzpg {
}
