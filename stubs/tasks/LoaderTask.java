// Stand-in for the media library's Loader.LoadTask: runs a Loadable on the loader's executor, reports
// the outcome on the starting thread's looper and retries with back-off as the callback decides.
package tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.IOException;

import loader.LoadCallback;
import loader.Loadable;
import loader.Loader;
import loader.UnexpectedLoaderException;
import retry.RetryAction;

/**
 * Runs a Loadable on the loader's executor and reports the outcome on this Handler's looper. An
 * OutOfMemoryError is handled differently from media3's LoadTask: here it goes to the fatal-error
 * message and is rethrown on the looper, while the library reports it to the callback as an
 * UnexpectedLoaderException.
 */
public final class LoaderTask extends Handler implements Runnable {
    private static final int MSG_START = 1, MSG_FINISH = 2, MSG_IO_EXCEPTION = 3, MSG_FATAL_ERROR = 4;
    public final Loader loader;
    public final Loadable loadable;
    public final LoadCallback callback;
    public final int minRetryCount;
    public final long startTimeMs;
    public final int kind;
    public IOException error;
    public int errorCount;
    private Thread executorThread;
    private boolean canceled;
    private volatile boolean released;

    public LoaderTask(Loader loader, Looper looper, Loadable loadable, LoadCallback callback, int minRetryCount, long startTimeMs, int kind) {
        super(looper);
        this.loader = loader;
        this.loadable = loadable;
        this.callback = callback;
        this.minRetryCount = minRetryCount;
        this.startTimeMs = startTimeMs;
        this.kind = kind;
    }

    public void start() {
        error = null;
        loader.executor.execute(this);
    }

    public void cancel(boolean released) {
        this.released = released;
        error = null;
        if (hasMessages(MSG_START)) {
            canceled = true;
            removeMessages(MSG_START);
            if (!released) sendEmptyMessage(MSG_FINISH);
        } else {
            synchronized (this) {
                canceled = true;
                loadable.cancelLoad();
                if (executorThread != null) executorThread.interrupt();
            }
        }
        if (released) {
            loader.currentTask = null;
            long now = SystemClock.elapsedRealtime();
            callback.onLoadCanceled(loadable, now, now - startTimeMs, true);
        }
    }

    @Override
    public void run() {
        try {
            boolean shouldLoad;
            synchronized (this) {
                shouldLoad = !canceled;
                executorThread = Thread.currentThread();
            }
            if (shouldLoad) loadable.load();
            synchronized (this) {
                executorThread = null;
                Thread.interrupted();
            }
            if (!released) sendEmptyMessage(MSG_FINISH);
        } catch (IOException e) {
            if (!released) obtainMessage(MSG_IO_EXCEPTION, e).sendToTarget();
        } catch (Exception e) {
            if (!released) obtainMessage(MSG_IO_EXCEPTION, new UnexpectedLoaderException(e)).sendToTarget();
        } catch (Error e) {
            if (!released) obtainMessage(MSG_FATAL_ERROR, e).sendToTarget();
            throw e;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (released) return;
        if (msg.what == MSG_START) {
            start();
            return;
        }
        if (msg.what == MSG_FATAL_ERROR) throw (Error) msg.obj;
        loader.currentTask = null;
        long now = SystemClock.elapsedRealtime();
        long duration = now - startTimeMs;
        if (canceled) {
            callback.onLoadCanceled(loadable, now, duration, false);
        } else if (msg.what == MSG_FINISH) {
            callback.onLoadCompleted(loadable, now, duration);
        } else {
            error = (IOException) msg.obj;
            errorCount++;
            RetryAction action = callback.onLoadError(loadable, now, duration, error, errorCount);
            if (action.type == 3) {
                loader.fatalError = error;
            } else if (action.type != 2) {
                if (action.type == 1) errorCount = 1;
                loader.currentTask = this;
                long delay = action.retryDelayMs != RetryAction.TIME_UNSET
                        ? action.retryDelayMs : Math.min((errorCount - 1) * 1000L, 5000L);
                sendEmptyMessageDelayed(MSG_START, delay);
            }
        }
    }
}
