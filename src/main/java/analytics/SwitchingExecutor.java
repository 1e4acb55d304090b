/*
 * Routes tasks by type: type 0 posts to the analytics worker reached through an AppIdentity, and
 * every other type posts to an Android Handler.
 */
package analytics;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SwitchingExecutor implements Executor {
    public final int type;
    public final Object wrapped;

    public SwitchingExecutor(int type, Object o) {
        this.type = type;
        wrapped = o;
    }

    @Override
    public final void execute(Runnable command) {

        switch (type) {
            case 0 -> {
                // Runs the task on the analytics worker.
                Worker worker =
                    ((AnalyticsRuntime) ((AppIdentity) wrapped).runtime).worker;
                AnalyticsRuntime.requireStarted(worker);
                worker.post(command);
            }
            default -> {
                // Throws a NullPointerException for a null command before it reaches the Handler.
                command.getClass();
                Handler h = ((Handler) wrapped);
                // Handler.post returns false when its looper is quitting, and that case is
                // reported as a rejection.
                if (!h.post(command)) {
                    throw new RejectedExecutionException(
                        String.valueOf(h) + " is shutting down");
                }
            }
        }
    }
}
