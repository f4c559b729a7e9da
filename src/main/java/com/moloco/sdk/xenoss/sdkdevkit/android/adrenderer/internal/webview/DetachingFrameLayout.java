/*
 * A FrameLayout that holds a reference to one AdWebView; its only addition to FrameLayout is a
 * detach hook. Android rejects adding a view that already has a parent, so clearing the parent
 * lets the web view be added elsewhere later.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdWebView;

public final class DetachingFrameLayout extends FrameLayout {
    public final AdWebView view;

    public DetachingFrameLayout(Context context, AdWebView adWebView) {
        super(context);
        this.view = adWebView;
    }

    // Removes the web view from its parent once this container leaves the window.
    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The parent need not be this layout; whichever parent the web view has at that moment is
        // used.
        ViewParent parent = this.view.getParent();
        // A null parent, or one that is not a ViewGroup, leaves the view where it is.
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(this.view);
        }
    }
}
