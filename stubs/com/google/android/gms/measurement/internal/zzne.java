// Stand-in for Play services measurement's service connection: the client (d) that connects to the
// measurement service; there is no such service here, so the component started is only kept.
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

public final class zzne {
    public final Client d;

    public zzne(zzib service) {
        this.d = new Client(service);
    }

    public static final class Client {
        public final Object c;
        public ComponentName disconnected;

        Client(zzib service) {
            this.c = service;
        }

        public void r0(ComponentName name) {
            disconnected = name;
        }
    }
}
