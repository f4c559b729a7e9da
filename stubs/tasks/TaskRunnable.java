// Stand-in for the media library's release task: kind 1 tells a ReleaseCallback the loader is released.
package tasks;

import loader.ReleaseCallback;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ReleaseCallback) target).onLoaderReleased();
    }
}
