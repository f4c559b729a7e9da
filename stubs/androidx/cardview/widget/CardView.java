// Stand-in for androidx.cardview's CardView: its shadow bounds, content padding, padding flags and the padding setter its delegate calls.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public final Rect mContentPadding = new Rect();
    public final Rect mShadowBounds = new Rect();

    private boolean compatPadding;
    private boolean preventCornerOverlap = true;

    public CardView(Context context) {
        super(context);
    }

    public boolean getUseCompatPadding() {
        return compatPadding;
    }

    public void setUseCompatPadding(boolean value) {
        compatPadding = value;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    public void setPreventCornerOverlap(boolean value) {
        preventCornerOverlap = value;
    }

    /** The view's own padding (the card's setPadding is a no-op for callers). */
    public static void a(CardView view, int left, int top, int right, int bottom) {
        view.setPaddingInternal(left, top, right, bottom);
    }

    private void setPaddingInternal(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }
}
