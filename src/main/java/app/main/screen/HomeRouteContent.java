/*
 * Draws the home destination by passing three stored values to HomeRoute: the user context, the
 * route factory and the back callback, all fixed at construction and forwarded unchanged on every
 * invoke.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "home" route: the home screen, which also opens a pending deep link route.
 */
public final class HomeRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;
    public final RouteFactory routeFactory;
    /**
     * A raw Function0, passed to HomeRoute as is; invoke never calls it itself.
     */
    public final Function0 onBack;

    public HomeRouteContent(UserContext userContext, RouteFactory routeFactory, Function0 onBack) {
        this.userContext = userContext;
        this.routeFactory = routeFactory;
        this.onBack = onBack;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // The back stack entry is only null-checked, not read; 0 replaces the incoming changed
        // value.
        AppNavHostKt.HomeRoute(this.userContext, this.routeFactory, this.onBack, composer, 0);
        return Unit.INSTANCE;
    }
}
