/*
 * Routes LogSink calls to the logs.Logger facade: logDeferred to info, logLazy to verbose and
 * logSupplied to debug, each using the tagged variant when tag is non-null.
 */
package logging;

import kotlin.jvm.functions.Function0;
import ad.render.CallbackLambda;
import logapi.LogSink;

public final class LogBridge implements LogSink {
    @Override
    public final void logDeferred(Object tag, Function0<?> supplier) {
        if (tag == null) {
            // The four SupplierAdapter kinds, 0 to 3, separate debug from info and untagged from
            // tagged calls.
            logs.Logger.infoLazy(new SupplierAdapter(2, supplier));
        } else {
            logs.Logger.infoLazyTagged(tag, new SupplierAdapter(3, supplier));
        }
    }

    @Override
    public final void logLazy(Object tag, Function0<?> supplier) {
        if (tag == null) {
            // The supplier must be a CallbackLambda here, or the cast throws ClassCastException.
            StringSupplier stringSupplier = new StringSupplier((CallbackLambda) supplier, 0);
            logs.Logger.delegate.verbose(stringSupplier);
        } else {
            StringSupplier taggedSupplier = new StringSupplier((CallbackLambda) supplier, 1);
            logs.Logger.delegate.verboseTagged(tag, taggedSupplier);
        }
    }

    @Override
    public final void logSupplied(Object tag, Function0<?> supplier) {
        if (tag == null) {
            logs.Logger.debugLazy(new SupplierAdapter(0, supplier));
        } else {
            logs.Logger.debugLazyTagged(tag, new SupplierAdapter(1, supplier));
        }
    }
}
