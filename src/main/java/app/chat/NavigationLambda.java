/*
 * Small single-argument lambdas shared by unrelated callers, with kind choosing the behavior.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavigationLambda implements Function1 {
    public final int kind;

    public NavigationLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
                return Integer.valueOf(((Integer) obj).intValue() / 2);
            case 1:
                ((Double) obj).doubleValue();
                return Unit.INSTANCE;
            case 2:
                f4.t_2 navOptions = (f4.t_2) obj;
                B9.o_2.f("$this$navOptions", navOptions);
                // The navOptions lambda sets flag c to true and changes nothing else.
                navOptions.c = true;
                return Unit.INSTANCE;
            default:
                B9.o_2.f("config", (r4.c_2) obj);
                throw new m9.k_2();
        }
    }

    /**
     * This constructor ignores its source and fixes kind at 3, so invoke on such an instance
     * always throws m9.k_2.
     */
    public NavigationLambda(r4.l_2 source) {
        this.kind = 3;
    }
}
