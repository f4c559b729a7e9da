// Stand-in for Play services measurement's service binder: holds the upload service (b).
package com.google.android.gms.measurement.internal;

public final class zzjc {
    public final zzpf b;

    public zzjc(zzpf service) {
        this.b = service;
    }
}
