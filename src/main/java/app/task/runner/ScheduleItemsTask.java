/*
 * A store task that calls H0 on the backend store with the items, then o0 with the clock's c()
 * plus delay and the request. For example, c() of 1000 and a delay of 500 pass 1500. It returns
 * null.
 */
package app.task.runner;

public final class ScheduleItemsTask implements T6.b_2.a_2 {
    public final SchedulerBackend backend;
    public final Iterable items;
    public final L6.j_2 request;
    public final long delay;

    public ScheduleItemsTask(SchedulerBackend schedulerBackend, Iterable items, L6.j_2 request, long delay) {
        this.backend = schedulerBackend;
        this.items = items;
        this.request = request;
        this.delay = delay;
    }

    @Override
    public final Object e() {
        SchedulerBackend schedulerBackend = this.backend;
        S6.d_2 store = schedulerBackend.store;
        store.H0(this.items);
        store.o0(schedulerBackend.clock.c() + this.delay, this.request);
        return null;
    }
}
