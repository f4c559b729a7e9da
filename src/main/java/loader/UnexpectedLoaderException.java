package loader;

import java.io.IOException;

public final class UnexpectedLoaderException extends IOException {
    /**
     * Message is "Unexpected " plus the cause's simple class name, with message text only when
     * non-null.
     */
    public UnexpectedLoaderException(Throwable th) {
        super(new StringBuilder("Unexpected ").append(th.getClass().getSimpleName()).append(th.getMessage() != null ? text.ObjectStringFormatter.appendMessage(th, new StringBuilder(": ")) : "").toString(), th);
    }
}
