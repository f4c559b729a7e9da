// Stand-in for a Play services measurement callback interface.
package com.google.android.gms.measurement.internal;

public interface zzgl {
}
