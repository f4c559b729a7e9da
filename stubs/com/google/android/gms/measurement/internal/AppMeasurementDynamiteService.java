// Stand-in for Play services measurement's dynamite service: the measurement instance it runs (b).
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public zzib b;
}
