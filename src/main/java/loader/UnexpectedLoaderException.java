/*
 * Wraps an unexpected throwable in an IOException whose message is "Unexpected " plus the
 * throwable's simple class name, for example "Unexpected IllegalStateException" when its message
 * is null.
 */
package loader;

import java.io.IOException;

public final class UnexpectedLoaderException extends IOException {
    public UnexpectedLoaderException(Throwable cause) {
        super(new StringBuilder("Unexpected ").append(cause.getClass().getSimpleName()).append(cause.getMessage() != null ? text.ObjectStringFormatter.appendMessage(cause, new StringBuilder(": ")) : "").toString(), cause);
    }
}
