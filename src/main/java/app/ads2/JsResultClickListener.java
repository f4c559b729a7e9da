/*
 * Routes a dialog button press to a static handler, together with the stored source, the dialog
 * and the button id.
 */
package app.ads2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.bi;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Typed as Object because kinds 0 to 2 expect a JsResult and every other kind expects a w_2
     * from the presenter package; a mismatch between kind and source type fails only when the
     * button is clicked.
     */
    public final Object source;

    public JsResultClickListener(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                bi.a((JsResult) this.source, dialogInterface, which);
                return;
            case 1:
                bi.b((JsResult) this.source, dialogInterface, which);
                return;
            case 2:
                bi.c((JsResult) this.source, dialogInterface, which);
                return;
            default:
                com.vungle.ads.internal.presenter.w_2.a((com.vungle.ads.internal.presenter.w_2) this.source, dialogInterface, which);
                return;
        }
    }
}
