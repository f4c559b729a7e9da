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
     * i is the new window visibility, one of View's VISIBLE, INVISIBLE or GONE values, and it is
     * passed on unchanged.
     */
    @Override
    public final void onWindowVisibilityChanged(int i) {
        dp.a(this.target, i);
    }
}
