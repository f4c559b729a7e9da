/*
 * Defers a call that takes a cl and a HashMap: run() passes both to cl.b for kind 0 or to cl.a
 * otherwise. The constructor stores the map reference itself, so changes made to the map before
 * the task runs are what the call sees.
 */
package app.ads2;

import com.inmobi.media.cl;

import java.util.HashMap;

public final class MapStateRunner implements Runnable {
    public final int kind;
    public final cl source;
    public final HashMap map;

    public MapStateRunner(cl source, HashMap map, int kind) {
        this.kind = kind;
        this.source = source;
        this.map = map;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                cl.b(this.source, this.map);
                return;
            default:
                cl.a(this.source, this.map);
                return;
        }
    }
}
