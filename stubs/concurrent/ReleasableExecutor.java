// Stand-in for the media library's ReleasableExecutor: an ExecutorService with its releaser.
package concurrent;

import actions.ShutdownAction;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Has no release(), unlike media3's, which calls the releaser.
 */
public final class ReleasableExecutor implements Executor {
    public final ExecutorService service;
    public final ShutdownAction releaser;

    public ReleasableExecutor(ExecutorService service, ShutdownAction releaser) {
        this.service = service;
        this.releaser = releaser;
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
