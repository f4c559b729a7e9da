/*
 * Lets one View.OnClickListener class serve eight click handlers: the kind given at construction
 * picks which static lh method receives the stored Function1 and the clicked view. Because kind is
 * final, an instance takes the same branch on every click.
 */
package app.ads2;

import android.view.View;

import com.inmobi.media.lh;

import kotlin.jvm.functions.Function1;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Function1 listener;

    public ClickDispatcher(int kind, Function1 listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                lh.a(this.listener, view);
                return;
            case 1:
                lh.b(this.listener, view);
                return;
            case 2:
                lh.c(this.listener, view);
                return;
            case 3:
                lh.d(this.listener, view);
                return;
            case 4:
                lh.e(this.listener, view);
                return;
            case 5:
                lh.f(this.listener, view);
                return;
            case 6:
                lh.g(this.listener, view);
                return;
            // Kind 7 and any value outside 0 to 6 fall through to lh.h.
            default:
                lh.h(this.listener, view);
                return;
        }
    }
}
