// Stand-in for Firebase components' OptionalProvider: a provider set once; the pending handler is told.
package components;

import inject.Provider;

public final class OptionalProvider {
    public static final Provider EMPTY_PROVIDER = () -> null;
    public Provider delegate = EMPTY_PROVIDER;
    public Handler handler;

    public OptionalProvider(Handler handler) {
        this.handler = handler;
    }

    public interface Handler {
        void handle(Provider provider);
    }
}
