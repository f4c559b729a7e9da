// Stand-in for Play services measurement's trigger registration state: queue, back-off and retry task.
package com.google.android.gms.measurement.internal;

import app.dispatch3.RetryTask;
import java.util.ArrayDeque;
import java.util.Queue;

public final class zzli {
    public final Object c;
    public boolean k;
    public boolean p;
    public int l = 1;
    public RetryTask m;
    private final Queue<zzog> queue = new ArrayDeque<>();

    public zzli(zzib service) {
        this.c = service;
    }

    public void g0() {
    }

    public Queue<zzog> D0() {
        return queue;
    }

    public void E0() {
    }
}
