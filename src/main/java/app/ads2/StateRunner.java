/*
 * Defers one of three argument-free cl calls on a stored cl: kind 0 runs cl.b, kind 1 runs cl.c,
 * and any other kind runs cl.a.
 */
package app.ads2;

import com.inmobi.media.cl;

public final class StateRunner implements Runnable {
    public final int kind;
    public final cl source;

    public StateRunner(cl source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                cl.b(this.source);
                return;
            case 1:
                cl.c(this.source);
                return;
            default:
                cl.a(this.source);
                return;
        }
    }
}
