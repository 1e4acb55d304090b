/*
 * Adapts the "status" route to Function4 by delegating to a StatusRoute, which passes the godName
 * and statusId arguments on to the status screen.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "status" route: the status feed (StatusRoute holds the route body).
 */
public final class StatusRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;
    private final StatusRoute route;

    public StatusRouteContent(UserContext userContext) {
        this.userContext = userContext;
        // This is the same construction as StatusDetailRouteContent. The shared body tells the two
        // routes apart only by which arguments are present.
        this.route = new StatusRoute(userContext);
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // Here the entry carries neither godName nor statusId, so StatusRoute passes null for
        // both.
        this.route.invoke(scope, entry, composer, 0);
        return Unit.INSTANCE;
    }
}
