// Stands in for the BidMachine SDK's bid-token task manager: delayed tasks on the main looper.
package io.bidmachine;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.TimeUnit;
import tasks.ScheduledTask;

public final class BidTokenTaskManager {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void schedule(ScheduledTask task, long delay, TimeUnit unit) {
        handler.postDelayed(task, unit.toMillis(delay));
    }

    public static void cancel(ScheduledTask task) {
        handler.removeCallbacks(task);
    }
}
