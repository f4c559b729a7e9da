// Stand-in for Play services Tasks: a result that completes once and tells its listeners (run at once
// when already complete).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Listeners added without an executor run on the thread that completes the task. Play services
 * instead calls them on the main thread.
 */
public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    final CountDownLatch done = new CountDownLatch(1);

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Play services throws IllegalStateException for an incomplete task and
     * RuntimeExecutionException for a failed one. This stub gives null while the task is
     * incomplete and wraps a failure in a plain RuntimeException.
     */
    public T getResult() {
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    /** Tasks here complete with a result or an exception; none is cancelled. */
    public boolean isCanceled() {
        return false;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) listener.onComplete(this);
        else listeners.add(listener);
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return addOnCompleteListener(task -> {
            if (task.isSuccessful()) listener.onSuccess(task.result);
        });
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return addOnCompleteListener(task -> {
            if (task.exception != null) listener.onFailure(task.exception);
        });
    }

    public Task<T> addOnSuccessListener(java.util.concurrent.Executor executor, OnSuccessListener<? super T> listener) {
        return addOnCompleteListener(task -> {
            if (task.isSuccessful()) executor.execute(() -> listener.onSuccess(task.result));
        });
    }

    /** The continuation's result, computed on the executor once this task completes. */
    public <R> Task<R> continueWith(java.util.concurrent.Executor executor, Continuation<T, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        addOnCompleteListener(task -> executor.execute(() -> {
            try {
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next.getTask();
    }

    /** Completes as the task the continuation returns completes. */
    public <R> Task<R> continueWithTask(java.util.concurrent.Executor executor, Continuation<T, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        addOnCompleteListener(task -> executor.execute(() -> {
            try {
                continuation.then(task).addOnCompleteListener(inner -> {
                    if (inner.getException() != null) next.setException(inner.getException());
                    else next.setResult(inner.getResult());
                });
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next.getTask();
    }

    /** Completes as the task the continuation makes from this task's result; a failure passes through. */
    public <R> Task<R> onSuccessTask(java.util.concurrent.Executor executor, SuccessContinuation<T, R> continuation) {
        return continueWithTask(executor, task -> {
            if (task.getException() != null) return Tasks.forException(task.getException());
            return continuation.then(task.getResult());
        });
    }

    void complete(T value, Exception error) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        result = value;
        exception = error;
        done.countDown();
        for (OnCompleteListener<T> listener : listeners) listener.onComplete(this);
        listeners.clear();
    }
}
