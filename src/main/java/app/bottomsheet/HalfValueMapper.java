/*
 * Maps one argument by kind. Kind 1 sets three fields on an f4.t_2 and returns Unit; every other
 * kind halves an Integer.
 */
package app.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HalfValueMapper implements Function1 {
    public final int kind;

    public HalfValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // Java division truncates toward zero: 7 gives 3 and -7 gives -3.
                return ((Integer) value).intValue() / 2;
            }
            case 1: {
                f4.t_2 options = (f4.t_2) value;
                options.b = true;
                options.d = 0;
                f4.y_2 builder = new f4.y_2();
                Unit unit = Unit.INSTANCE;
                // f is read from an f4.y_2 built on this call, so each invoke assigns the a of a
                // new object.
                options.f = builder.a;
                return Unit.INSTANCE;
            }
            default: {
                return ((Integer) value).intValue() / 2;
            }
        }
    }
}
