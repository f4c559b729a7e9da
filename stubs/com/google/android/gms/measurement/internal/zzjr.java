// Stand-in for Play services measurement's consent source type.
package com.google.android.gms.measurement.internal;

public class zzjr {
}
