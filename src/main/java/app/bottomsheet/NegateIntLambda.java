package app.bottomsheet;

import core.Unit;
import functions.Function1;
import intrinsics.Intrinsics;
import navigation.NavigationRoute;

/**
 * Variant 0 sets singleTop and restoreState on a navigation route. Only other variants negate.
 */
public final class NegateIntLambda implements Function1 {
    public final int variant;

    public NegateIntLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.variant != 0) {
            // Negating Integer.MIN_VALUE overflows and yields Integer.MIN_VALUE again.
            return Integer.valueOf(-((Integer) obj).intValue());
        }
        NavigationRoute navigationRoute = (NavigationRoute) obj;
        Intrinsics.f("<this>", navigationRoute);
        navigationRoute.singleTop = true;
        navigationRoute.restoreState = true;
        return Unit.INSTANCE;
    }
}
