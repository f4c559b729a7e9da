// Stands in for the BidMachine SDK's expiration handler: the scheduler interface it hands expiry tasks to.
package io.bidmachine;

import tasks.ScheduledTask;

public final class ExpirationHandler {
    public interface TaskScheduler {
        void scheduleTask(ScheduledTask task, long delay);

        void cancelTask(ScheduledTask task);
    }
}
