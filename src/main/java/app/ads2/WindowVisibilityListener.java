package app.ads2;

import android.view.ViewTreeObserver;

import com.inmobi.media.dp;

import observe.ValueSink;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final ValueSink target;

    public WindowVisibilityListener(ValueSink target) {
        this.target = target;
    }

    /**
     * The new window visibility, one of View's VISIBLE, INVISIBLE or GONE values, is passed on
     * unchanged.
     */
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        dp.a(this.target, visibility);
    }
}
