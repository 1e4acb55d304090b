/*
 * Callback that marks the NavigationRoute it receives as enabled by setting its enabled field to
 * true, then returns Unit.
 */
package ads.screen;

import jvminternal.Intrinsics;

import functions.Function1;

import navigation.NavigationRoute;

import kotlincore.Unit;

public final class EnableFlagSetter implements Function1 {
    @Override
    public final Object invoke(Object value) {
        NavigationRoute navigationRoute = (NavigationRoute) value;
        Intrinsics.checkNotNullParameter("<this>", navigationRoute);
        navigationRoute.enabled = true;
        return Unit.INSTANCE;
    }
}
