/*
 * Runs one Loadable at a time on a single named background thread and tracks the active task and
 * any fatal error. startLoading needs a Looper on the calling thread and no active task, and
 * cancel needs an active task. release cancels work, queues the callback and then shuts the
 * executor down.
 */
package loader;

import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import actions.ShutdownAction;

public final class Loader implements LoaderErrorThrower {
    public tasks.LoaderTask currentTask;
    public IOException fatalError;
    public final concurrent.ReleasableExecutor executor;
    /**
     * Shared retry policies; the three differ only in their first constructor argument.
     */
    public static final retry.RetryAction DEFAULT_RETRY_POLICY = new retry.RetryAction(0, 7, retry.RetryAction.TIME_UNSET, false);
    public static final retry.RetryAction RETRY_POLICY_FATAL = new retry.RetryAction(3, 7, retry.RetryAction.TIME_UNSET, false);
    public static final retry.RetryAction RETRY_POLICY_ALT = new retry.RetryAction(2, 7, retry.RetryAction.TIME_UNSET, false);

    public Loader(String threadNameSuffix) {
        // Thread names are the fixed prefix followed by the caller's suffix, so each Loader's
        // thread can be told apart.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new threads.NamedThreadFactory(("ExoPlayer:Loader:".concat(threadNameSuffix)), 2));
        ShutdownAction shutdownAction = new ShutdownAction(13);
        this.executor = new concurrent.ReleasableExecutor(newSingleThreadExecutor, shutdownAction);
    }

    public final void cancel() {
        tasks.LoaderTask task = this.currentTask;
        util.Checks.checkNotNull(task);
        task.cancel(false);
    }

    public final boolean hasFatalError() {
        return this.fatalError != null;
    }

    public final boolean isLoading() {
        return this.currentTask != null;
    }

    public final void release(ReleaseCallback releaseCallback) {
        tasks.LoaderTask task = this.currentTask;
        if (task != null) {
            task.cancel(true);
        }
        concurrent.ReleasableExecutor releasableExecutor = this.executor;
        if (releaseCallback != null) {
            // Queued before service.shutdown(), since an ExecutorService accepts no new tasks once
            // shutdown is called.
            releasableExecutor.execute(new tasks.TaskRunnable(releaseCallback, 1));
        }
        releasableExecutor.service.shutdown();
    }

    public final void startLoading(Loadable loadable, LoadCallback callback, int minRetryCount) {
        Looper myLooper = Looper.myLooper();
        util.Checks.checkNotNull(myLooper);
        this.fatalError = null;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        tasks.LoaderTask task = new tasks.LoaderTask(this, myLooper, loadable, callback, minRetryCount, elapsedRealtime, 1);
        // The task is built before this check, but a second start while a task is active fails
        // here and leaves currentTask unchanged.
        util.Checks.checkState(this.currentTask == null);
        this.currentTask = task;
        task.start();
    }

    @Override
    public final void maybeThrowError() {
        try {
            IOException iOException = this.fatalError;
            if (iOException != null) {
                throw iOException;
            }
            tasks.LoaderTask task = this.currentTask;
            if (task != null) {
                IOException taskError = task.error;
                // Task errors stay hidden while errorCount is at most minRetryCount; with
                // minRetryCount 3, the third error is not thrown but the fourth is.
                if (taskError == null || task.errorCount <= task.minRetryCount) {
                    return;
                }
                throw taskError;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Loader(concurrent.ReleasableExecutor releasableExecutor) {
        this.executor = releasableExecutor;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked IOException passes through maybeThrowError without
        // a throws clause.
        throw (T) thrown;
    }
}
