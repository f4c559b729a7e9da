package app.ui.listeners;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The ad's close-button overlay: keeps its views clear of the system bars.
 */
public final class InsetsDispatcher {
    public final Function0<Unit> onCloseClickListener;

    public InsetsDispatcher(Function0<Unit> onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    /** Pads the view by the system bars at its sides and, for index 0, the top, else the bottom. */
    public static void applyInsets(InsetsDispatcher host, int index, View view, WindowInsets windowInsets) {
        Insets bars = windowInsets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, index == 0 ? bars.top : 0, bars.right, index == 0 ? 0 : bars.bottom);
    }
}
