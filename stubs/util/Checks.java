// Stand-in for the media player library's precondition checks, under a renamed name.
package util;

public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean state) {
        if (!state) throw new IllegalStateException();
    }
}
