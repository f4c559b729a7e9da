/*
 * RenderPart variant that holds a view, the RenderPart counterpart of ViewContent.
 */
package render;

import app.wrapper.BillingEventLogger;

public final class ViewReference implements RenderPart {
    public final BillingEventLogger view;

    public ViewReference(BillingEventLogger view) {
        this.view = view;
    }
}
