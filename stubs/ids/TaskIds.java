// Stand-in for the media library's shared load-task id counter.
package ids;

import java.util.concurrent.atomic.AtomicLong;

public final class TaskIds {
    public static final AtomicLong counter = new AtomicLong();
}
