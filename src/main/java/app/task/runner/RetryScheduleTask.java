/*
 * A store task that reschedules a request through the backend policy with the next attempt number,
 * so attempt 2 is scheduled as 3. It returns null.
 */
package app.task.runner;

public final class RetryScheduleTask implements T6.b_2.a_2 {
    public final SchedulerBackend backend;
    public final L6.j_2 request;
    public final int attempt;

    public RetryScheduleTask(SchedulerBackend schedulerBackend, L6.j_2 request, int attempt) {
        this.backend = schedulerBackend;
        this.request = request;
        this.attempt = attempt;
    }

    @Override
    public final Object e() {
        this.backend.policy.schedule(this.request, this.attempt + 1);
        return null;
    }
}
