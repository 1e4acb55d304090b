/*
 * An adapter over one untyped field: b passes a result to the field's c method as t2.b_2, and e
 * returns its t() as S6.c_2, so callers must store the type that fits the method they use.
 */
package app.task.runner;

import androidx.credentials.playservices.HiddenActivity;

public final class CallbackHolder implements T6.b_2.a_2, I7.g_2 {
    public final Object $results;

    public CallbackHolder(Object results) {
        this.$results = results;
    }

    @Override
    public final void b(Object result) {
        int i = HiddenActivity.y;
        ((t2.b_2) this.$results).c(result);
    }

    @Override
    public final Object e() {
        return ((S6.c_2) this.$results).t();
    }
}
