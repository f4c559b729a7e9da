// Stand-in for Play services measurement's core config.
package com.google.android.gms.measurement.internal;

public class zzae {
}
