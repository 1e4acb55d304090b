/*
 * Holds the arguments for one OptionColumnKt.OptionList call (two strings, a list and two ints)
 * and replays them each time it is invoked with a composer.
 */
package app.bottomsheet;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListRenderAction implements Function2 {
    public final String kind;
    public final String target;
    public final List argument;
    public final int extra;
    public final int changed;

    public ListRenderAction(
            String kind,
            String target,
            List argument,
            int extra,
            int changed) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        N0.i_2 composer = (N0.i_2) o1;
        ((Integer) o2).getClass();
        // extra gets bit 0 set before going through J7.d_2.z, so extra 2 becomes 3 and an odd
        // value stays the same. changed goes to OptionList untouched as its last argument.
        int c0 = J7.d_2.z(this.extra | 1);
        String targetId = this.kind;
        String targetTitle = this.target;
        List users = this.argument;
        int modifier = this.changed;
        OptionColumnKt.OptionList(targetId, targetTitle, users, composer, c0, modifier);
        return Unit.INSTANCE;
    }
}
