package render;

import app.wrapper.BillingEventLogger;

/**
 * Content variant holding a view; Placement reads its flag to set clipped.
 */
public final class ViewContent implements Content {
    public final BillingEventLogger view;

    public ViewContent(BillingEventLogger view) {
        this.view = view;
    }
}
