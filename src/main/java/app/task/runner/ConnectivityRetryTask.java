/*
 * Makes one scheduling attempt for a request. It first submits a kind-0 MultiCallbackTask over the
 * store to the backend executor, then checks the active network. With no connection it queues a
 * RetryScheduleTask; with a connection it calls scheduleRequest directly. If the executor throws
 * T6.a_2, the policy reschedules with attempt + 1, and onDone runs in every outcome.
 */
package app.task.runner;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import j$.util.Objects;

public final class ConnectivityRetryTask implements Runnable {
    public final SchedulerBackend backend;
    public final L6.j_2 request;
    public final int attempt;
    public final Runnable onDone;

    public ConnectivityRetryTask(SchedulerBackend schedulerBackend, L6.j_2 request, int attempt, Runnable onDone) {
        this.backend = schedulerBackend;
        this.request = request;
        this.attempt = attempt;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        SchedulerBackend backend = this.backend;
        L6.j_2 request = this.request;
        int attempt = this.attempt;
        Runnable onDone = this.onDone;
        T6.b_2 taskExecutor = backend.executor;
        try {
            S6.d_2 taskStore = backend.store;
            Objects.requireNonNull(taskStore);
            taskExecutor.o(new MultiCallbackTask(0, taskStore));
            // A null NetworkInfo means there is no active network, and it is handled the same way
            // as a network that is not connected.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) backend.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                // The retry task adds one to the attempt count itself.
                taskExecutor.o(new RetryScheduleTask(backend, request, attempt));
                return;
            }
            backend.scheduleRequest(request, attempt);
        } catch (T6.a_2 e) {
            AppCategory appCategory = backend.policy;
            appCategory.schedule(request, attempt + 1);
        } finally {
            onDone.run();
        }
    }
}
