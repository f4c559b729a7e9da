/*
 * Packages a Function1 and an Ah value into a Runnable whose run() forwards both to one of three
 * static methods, chosen by the kind fixed at construction.
 */
package app.ads2;

import com.inmobi.media.Ah;
import com.inmobi.media.wh;

import kotlin.jvm.functions.Function1;

public final class AdRunnable implements Runnable {
    public final int kind;
    public final Function1 source;
    public final Ah argument;

    public AdRunnable(int kind, Function1 source, Ah argument) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Ah.b(this.source, this.argument);
                return;
            case 1:
                Ah.a(this.source, this.argument);
                return;
            // Every kind other than 0 and 1 lands here, so kind 2 and any stray value call wh.a.
            default:
                wh.a(this.source, this.argument);
                return;
        }
    }
}
