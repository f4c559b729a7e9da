// Stand-in for Kotlin's Unit, under the renamed name the code uses.
package core;

public final class MainDispatcher {
    public static final MainDispatcher INSTANCE = new MainDispatcher();
    public static final MainDispatcher instance = INSTANCE;

    private MainDispatcher() {
    }
}
