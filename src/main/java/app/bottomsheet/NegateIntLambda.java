/*
 * Variant 0 is a navigation options block that turns on single-top launching and state restoring;
 * any other variant negates an Integer.
 */
package app.bottomsheet;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NegateIntLambda implements Function1 {
    public final int variant;

    public NegateIntLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.variant != 0) {
            // 5 maps to -5, but negating Integer.MIN_VALUE overflows and gives Integer.MIN_VALUE
            // back.
            return Integer.valueOf(-((Integer) obj).intValue());
        }
        NavOptionsBuilder navigationRoute = (NavOptionsBuilder) obj;
        Intrinsics.checkNotNullParameter(navigationRoute, "<this>");
        navigationRoute.setLaunchSingleTop(true);
        navigationRoute.setRestoreState(true);
        return Unit.INSTANCE;
    }
}
