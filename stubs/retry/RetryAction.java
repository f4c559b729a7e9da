// Stand-in for the media library's Loader.LoadErrorAction.
// type: 0 retry, 1 retry with the error count reset, 2 don't retry, 3 don't retry and fail fatally.
package retry;

public final class RetryAction {
    /** No retry delay given: the loader backs off by itself. */
    public static final long TIME_UNSET = -9223372036854775807L;
    public final int type;
    public final int kind;
    public final long retryDelayMs;
    public final boolean flag;

    public RetryAction(int type, int kind, long retryDelayMs, boolean flag) {
        this.type = type;
        this.kind = kind;
        this.retryDelayMs = retryDelayMs;
        this.flag = flag;
    }
}
