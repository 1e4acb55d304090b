/*
 * Two callbacks share two untyped fields. a(File) stores the argument and the ready file on the
 * slave object, then runs its pending runnable h if one is set. e() instead reads the fields as a
 * backend and a request and returns the store's y0 result for that request.
 */
package app.task.runner;

import java.io.File;

public final class FileReadyCallback implements T6.b_2.a_2, o6.l_2.a_2 {
    public final Object target;
    public final Object argument;

    public FileReadyCallback(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void a(File file) {
        p6.e_2.b_2 slave = (p6.e_2.b_2) this.target;
        B9.o_2.f("$slave", slave);
        B9.o_2.f("file", file);
        slave.g = (p6.b_2) this.argument;
        slave.f = file;
        Runnable runnable = slave.h;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final Object e() {
        SchedulerBackend schedulerBackend = (SchedulerBackend) this.target;
        return schedulerBackend.store.y0((L6.j_2) this.argument);
    }
}
