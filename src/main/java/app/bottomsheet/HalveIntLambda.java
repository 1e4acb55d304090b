/*
 * Function1 whose variant picks one of three jobs: halving an Integer, mapping a navigation
 * destination to its parent graph, or accepting a String and returning Unit.
 */
package app.bottomsheet;

import core.Unit;
import functions.Function1;
import intrinsics.Intrinsics;
import navigation.NavDestination;
import navigation.NavGraph;

public final class HalveIntLambda implements Function1 {
    public final int variant;

    public HalveIntLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
                return Integer.valueOf(((Integer) obj).intValue() / 2);
            case 1:
                NavDestination destination = (NavDestination) obj;
                Intrinsics.f("destination", destination);
                NavGraph parent = destination.y;
                // The parent graph is returned only when this destination is its start destination.
                return parent == null || parent.B.c != destination.x.d ? null : parent;
            default:
                // The String argument is only passed to the check, and nothing else is done with
                // it.
                Intrinsics.f("it", (String) obj);
                return Unit.INSTANCE;
        }
    }
}
