/*
 * Implements a view touch listener by delegating to one of four Y5_2 methods selected by kind; the
 * delegate's boolean is returned as is, and under Android's touch contract true marks the event
 * consumed so the view's own touch handling is skipped.
 */
package app.ads2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Y5_2;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Y5_2 source;

    public TouchDispatcher(Y5_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return Y5_2.d(this.source, view, motionEvent);
            case 1:
                return Y5_2.b(this.source, view, motionEvent);
            case 2:
                return Y5_2.a(this.source, view, motionEvent);
            default:
                return Y5_2.c(this.source, view, motionEvent);
        }
    }
}
