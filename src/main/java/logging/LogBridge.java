package logging;

import functions.Supplier;
import ad.render.CallbackLambda;
import logapi.LogSink;

/**
 * Forwards to logs.Logger; a null tag selects the untagged call, otherwise the tagged one.
 */
public final class LogBridge implements LogSink {
    @Override
    public final void logDeferred(Object obj, Supplier supplier) {
        if (obj == null) {
            logs.Logger.infoLazy(new SupplierAdapter(2, supplier));
        } else {
            logs.Logger.infoLazyTagged(obj, new SupplierAdapter(3, supplier));
        }
    }

    @Override
    public final void logLazy(Object obj, Supplier supplier) {
        if (obj == null) {
            // The supplier must be a CallbackLambda, or the cast throws ClassCastException.
            StringSupplier stringSupplier = new StringSupplier((CallbackLambda) supplier, 0);
            logs.Logger.delegate.verbose(stringSupplier);
        } else {
            StringSupplier taggedSupplier = new StringSupplier((CallbackLambda) supplier, 1);
            logs.Logger.delegate.verboseTagged(obj, taggedSupplier);
        }
    }

    @Override
    public final void logSupplied(Object obj, Supplier supplier) {
        if (obj == null) {
            logs.Logger.debugLazy(new SupplierAdapter(0, supplier));
        } else {
            logs.Logger.debugLazyTagged(obj, new SupplierAdapter(1, supplier));
        }
    }
}
