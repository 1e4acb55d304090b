/*
 * Replays OptionColumnKt.ThemedContent with the held s0.C_2 value, boolean and V0.b_2 body each
 * time it is invoked with a composer, passing the J7.d_2.z(385) result last.
 */
package app.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeAction implements Function2 {
    public final s0.C_2 kind;
    public final boolean target;
    public final V0.b_2 argument;

    public ThemeAction(
            s0.C_2 kind,
            boolean target,
            V0.b_2 argument,
            int ints) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        N0.i_2 composer = (N0.i_2) o1;
        ((Integer) o2).getClass();
        int c0 = J7.d_2.z(385);
        s0.C_2 params = this.kind;
        boolean isDark = this.target;
        V0.b_2 content = this.argument;
        OptionColumnKt.ThemedContent(params, isDark, content, composer, c0);
        return Unit.INSTANCE;
    }
}
