package app.astro;

import app.calendar.CalendarScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Single-argument lambda bodies, selected by kind.
public final class SectionMapper implements Function1<Object, Object> {
    public final int kind;

    public SectionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 groups events by date. Every other kind does nothing and returns Unit.
        switch (kind) {
            case 0:
                java.util.List events = (java.util.List) p1;
                Intrinsics.checkNotNullParameter(events, "it");
                return CalendarScreenKt.groupEventsByDate(events);
            default:
                androidx.compose.ui.Modifier composed = (androidx.compose.ui.Modifier) p1;
                Intrinsics.checkNotNullParameter(composed, "$this$composed");
                return Unit.INSTANCE;
        }
    }
}
