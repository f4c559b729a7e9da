/*
 * Adapts a CallbackLambda to AsyncCallback: get invokes it and casts the result to String,
 * throwing ClassCastException for any other non-null type, and both kinds behave the same.
 */
package logging;

import ad.render.CallbackLambda;

public final class StringSupplier implements callbacks.AsyncCallback {
    public final int kind;
    public final CallbackLambda callback;

    public StringSupplier(CallbackLambda callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (String) this.callback.invoke();
            default:
                return (String) this.callback.invoke();
        }
    }
}
