// Stand-in for the media library's executor releaser (the shutdown callback a ReleasableExecutor keeps).
package actions;

public final class ShutdownAction {
    public final int kind;

    public ShutdownAction(int kind) {
        this.kind = kind;
    }
}
