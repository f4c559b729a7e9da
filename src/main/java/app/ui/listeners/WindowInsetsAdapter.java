/*
 * Forwards each window-insets callback to a static InsetsDispatcher method, tagged with the index
 * fixed at construction, then hands the insets back unchanged.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsAdapter implements View.OnApplyWindowInsetsListener {
    public final InsetsDispatcher host;
    public final int index;

    public WindowInsetsAdapter(InsetsDispatcher host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        InsetsDispatcher.applyInsets(this.host, index, view, windowInsets);
        // Returns the same insets it received, so this listener consumes none of them.
        return windowInsets;
    }
}
