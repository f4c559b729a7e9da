package app.ads2;

import com.inmobi.media.Ei;
import com.inmobi.media.Fi;
import com.inmobi.media.Jo;
import com.inmobi.media.Yi;
import com.inmobi.media.xi;

public final class EventRunner implements Runnable {
    public final int kind;
    public final Jo jo;
    public final Yi yi;
    public final Fi fi;
    public final xi xi;

    /**
     * All four objects are passed to Ei together in the same order; kind 0 picks b and any other
     * kind picks a.
     */
    public EventRunner(Jo jo, Yi yi, Fi fi, xi xi, int kind) {
        this.kind = kind;
        this.jo = jo;
        this.yi = yi;
        this.fi = fi;
        this.xi = xi;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Ei.b(this.jo, this.yi, this.fi, this.xi);
                return;
            default:
                Ei.a(this.jo, this.yi, this.fi, this.xi);
                return;
        }
    }
}
