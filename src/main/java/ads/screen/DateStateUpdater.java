/*
 * One-argument callback that writes into a shared state according to selector. 0 stores a
 * LocalDate, and 1 stores a copy of a P1.E_2 made by P1.E_2.a. 2 and the default store the P1.E_2
 * only when the length of value.a.x is within their limit.
 */
package ads.screen;

import j$.time.LocalDate;

public final class DateStateUpdater implements A9.l_2 {
    public final int selector;

    public DateStateUpdater(N0.l0_2 state, int tag) {
        selector = tag;
        this.state = state;
    }

    public final N0.l0_2 state;

    @Override
    public final Object c(Object p0) {
        switch(selector) {
            case 0: 
                LocalDate update = (LocalDate) p0;
                B9.o_2.f("it", update);
                state.setValue(update);
            return m9.v_2.a;
            case 1: 
                P1.E_2 current = (P1.E_2) p0;
                B9.o_2.f("it", current);
                P1.E_2 copy = P1.E_2.a(current, null, 0L, 7);
                state.setValue(copy);
            return m9.v_2.a;
            case 2: 
                P1.E_2 value = (P1.E_2) p0;
                B9.o_2.f("it", value);
                // This limit is strict: a length of 999 is stored, while 1000 is dropped and the
                // state keeps its old value.
                if (value.a.x.length() < 1000) {
                    state.setValue(value);
                }
            return m9.v_2.a;
            default: 
                value = (P1.E_2) p0;
                B9.o_2.f("it", value);
                // The default branch allows lengths up to 50 inclusive, so 50 is stored and 51 is
                // ignored.
                if (value.a.x.length() <= 50) {
                    state.setValue(value);
                }
            return m9.v_2.a;
        }
    }
}
