package logging;

/**
 * Supplier variants take the message as a callback; tagged variants add a tag object.
 */
public interface Logger {
    void debug(String message);
    void debugTagged(Object tag, String message);
    void error(String message);
    void verbose(StringSupplier supplier);
    void flush();
    void info(callbacks.AsyncCallback supplier);
    void reportWarning(Throwable throwable);
    void reportError(Throwable throwable);
    void warn(callbacks.AsyncCallback supplier);
    void warnTagged(Object tag, callbacks.AsyncCallback supplier);
    void notice(String message);
    void infoTagged(Object tag, callbacks.AsyncCallback supplier);
    void verboseTagged(Object tag, callbacks.AsyncCallback supplier);
    void reportTagged(Object tag, Throwable throwable);

    /** Reports an error to the logger that the logging facade holds, if it holds one. */
    static void report(Throwable throwable) {
        Logger delegate = logs.Logger.delegate;
        if (delegate != null) delegate.reportError(throwable);
    }

    /** Reports a caught error, as report does. */
    static void logError(Throwable throwable) {
        report(throwable);
    }

    /** Logs a lazily built error message to the held logger, if there is one. */
    static void error(kotlin.jvm.functions.Function0<String> message) {
        Logger delegate = logs.Logger.delegate;
        if (delegate != null) delegate.error(message.invoke());
    }

    /** Logs a lazily built warning to the held logger, if there is one. */
    static void warn(kotlin.jvm.functions.Function0<String> message) {
        Logger delegate = logs.Logger.delegate;
        if (delegate != null) delegate.warn(new callbacks.AsyncCallback() {
            @Override
            public Object get() {
                return message.invoke();
            }
        });
    }
}
