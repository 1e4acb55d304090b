/*
 * Holds a title, a float height and a V0.b_2 body and replays them into BottomSheetKt2.BottomSheet
 * each time it is invoked with a composer.
 */
package app.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextAction implements Function2 {
    public final String kind;
    public final float target;
    public final V0.b_2 argument;
    public final int extra;

    public TextAction(
            String kind,
            float target,
            V0.b_2 argument,
            int ints,
            int extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        N0.i_2 composer = (N0.i_2) o1;
        ((Integer) o2).getClass();
        int c0 = J7.d_2.z(385);
        String title = this.kind;
        float maxHeight = this.target;
        V0.b_2 body = this.argument;
        // extra reaches BottomSheet as its last argument, after the composer and the J7.d_2.z(385)
        // result.
        int scroll = this.extra;
        BottomSheetKt2.BottomSheet(title, maxHeight, body, composer, c0, scroll);
        return Unit.INSTANCE;
    }
}
