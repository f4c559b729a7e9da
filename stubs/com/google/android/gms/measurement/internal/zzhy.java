// Stand-in for Play services measurement's scheduler (g0: runs what is queued; p0 runs a task, here at once).
package com.google.android.gms.measurement.internal;

public class zzhy {
    public void g0() {
    }

    public void p0(Runnable task) {
        task.run();
    }
}
