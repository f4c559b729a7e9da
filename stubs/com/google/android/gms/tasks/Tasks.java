// Stand-in for Play services Tasks: already completed tasks and the blocking await.
package com.google.android.gms.tasks;

import android.os.Looper;
import java.util.concurrent.ExecutionException;

public final class Tasks {
    public static <T> Task<T> forResult(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
        task.done.await();
        if (task.getException() != null) throw new ExecutionException(task.getException());
        return task.getResult();
    }

    public static <T> Task<T> forException(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }

    /** Completes with the tasks themselves once all of them are complete, successful or not. */
    public static Task<java.util.List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        TaskCompletionSource<java.util.List<Task<?>>> source = new TaskCompletionSource<>();
        // A null array stops here with a NullPointerException, unlike Play services, which gives
        // an already completed task with an empty list for a null array, as for no tasks.
        java.util.List<Task<?>> all = java.util.Arrays.asList(tasks);
        int[] left = {tasks.length};
        if (tasks.length == 0) source.setResult(all);
        for (Task<?> task : tasks) {
            task.addOnCompleteListener(t -> {
                synchronized (left) {
                    if (--left[0] == 0) source.setResult(all);
                }
            });
        }
        return source.getTask();
    }
}
