// Stand-in for Play services Tasks: the producer side of a Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    /** Sets the result unless the task is already complete; tells whether it did. */
    public boolean trySetResult(T result) {
        if (task.isComplete()) return false;
        task.complete(result, null);
        return true;
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
