/*
 * Implements the expiration handler's scheduler by passing each schedule and cancel call to
 * BidTokenTaskManager, with the delay treated as milliseconds.
 */
package io.bidmachine;

import java.util.concurrent.TimeUnit;

import tasks.ScheduledTask;

public final class ExpirationTaskScheduler implements ExpirationHandler.TaskScheduler {

    @Override
    public void scheduleTask(ScheduledTask task, long delay) {
        BidTokenTaskManager.schedule(
            task, delay, TimeUnit.MILLISECONDS
        );
    }

    @Override
    public void cancelTask(ScheduledTask task) {
        BidTokenTaskManager.cancel(task);
    }
}
