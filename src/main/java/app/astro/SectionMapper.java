package app.astro;

import app.calendar.CalendarScreenKt;

// Single-argument lambda bodies, selected by kind.
public final class SectionMapper implements A9.l_2 {
    public final int kind;

    public SectionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object c(Object p1) {
        // Kind 0 groups events by date. Every other kind does nothing and returns m9.v_2.a.
        switch (kind) {
            case 0:
                java.util.List events = (java.util.List) p1;
                B9.o_2.f("it", events);
                return CalendarScreenKt.groupEventsByDate(events);
            default:
                A1.t1_2 composed = (A1.t1_2) p1;
                B9.o_2.f("$this$composed", composed);
                return m9.v_2.a;
        }
    }
}
