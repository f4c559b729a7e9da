/*
 * Handles a view's window insets by delegating to So.a or ViewUtils.a, and the returned
 * WindowInsets is what the framework takes as the result of applying them.
 */
package app.ads2;

import android.view.View;
import android.view.WindowInsets;

import com.inmobi.media.So;

import net.pubnative.lite.sdk.utils.ViewUtils;

public final class WindowInsetsDispatcher implements View.OnApplyWindowInsetsListener {
    public final int kind;
    /**
     * A So for kind 0 and a View for any other kind, passed ahead of the view whose insets arrive.
     */
    public final Object target;

    public WindowInsetsDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.kind) {
            case 0:
                return So.a((So) this.target, view, windowInsets);
            default:
                return ViewUtils.a((View) this.target, view, windowInsets);
        }
    }
}
