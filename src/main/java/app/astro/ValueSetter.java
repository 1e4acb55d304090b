/*
 * Writes a value derived from the callback argument into one N0.l0_2 state, with the step picked
 * by kind; c always returns m9.v_2.a.
 */
package app.astro;

// Stores a value derived from the argument in a state, selected by kind.
public final class ValueSetter implements A9.l_2 {
    public final int kind;
    public final N0.l0_2 arg;

    public ValueSetter(N0.l0_2 arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object c(Object p1) {
        switch (kind) {
            case 0:
                java.util.Date it = (java.util.Date) p1;
                B9.o_2.f("it", it);
                arg.setValue(it);
                return m9.v_2.a;
            case 1:
                B9.o_2.f(
                        "it", (app.ui.fade.FadeTransitions.Transition.Event) p1);
                // The event's content is ignored, and any event sets the state to TRUE.
                arg.setValue(Boolean.TRUE);
                return m9.v_2.a;
            case 2:
                Integer price = (Integer) p1;
                ((Number) price).intValue();
                arg.setValue(price);
                return m9.v_2.a;
            default:
                P1.E_2 it2 = (P1.E_2) p1;
                B9.o_2.f("it", it2);
                K1.b_2 annotated = it2.a;
                // Edits whose text is longer than 10 characters are dropped, and the state keeps
                // its old value, so an 11-character entry is never stored. Accepted text passes
                // through J9.u_2.S, while selection and composition are kept.
                if (annotated.x.length() <= 10) {
                    String newText = J9.u_2.S(annotated.x).toString();
                    K1.K_2 composition = it2.c;
                    long selection = it2.b;
                    P1.E_2 updated = new P1.E_2(newText, selection, composition);
                    arg.setValue(updated);
                }
                return m9.v_2.a;
        }
    }
}
