// Stand-in for Play services measurement's session component: the backgrounded flag (f) and session timer (h).
package com.google.android.gms.measurement.internal;

public final class zzob {
    public final Object c;
    public boolean f;
    public final Timer h = new Timer();

    public zzob(zzib service) {
        this.c = service;
    }

    public void g0() {
    }

    public static final class Timer {
        public final app.dispatch3.TimeoutTask timeoutTask = new app.dispatch3.TimeoutTask();
        public long lastUpdate = -1;

        public void update(long realtime, boolean a, boolean b) {
            lastUpdate = realtime;
        }
    }
}
