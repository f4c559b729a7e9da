/*
 * Queues one of five e2_2 methods as a Runnable over a stored e2_2, chosen by kind when run() is
 * called. Kinds 0 to 3 map to d, b, a and c; kind 4 and any other value map to f.
 */
package app.ads2;

import com.inmobi.media.e2_2;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final e2_2 source;

    public TaskRunner(e2_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                e2_2.d(this.source);
                return;
            case 1:
                e2_2.b(this.source);
                return;
            case 2:
                e2_2.a(this.source);
                return;
            case 3:
                e2_2.c(this.source);
                return;
            default:
                e2_2.f(this.source);
                return;
        }
    }
}
