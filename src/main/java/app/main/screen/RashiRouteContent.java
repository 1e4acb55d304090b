/*
 * Renders the rashi route by fetching a host object from RashiScreenModel's companion and calling
 * its composable Content with the user context.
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
 * Content of the "rashi" route: the rashi signs and the chosen sign's reading.
 */
public final class RashiRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public RashiRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // Each invocation calls getHost() again. No host is stored in this class, and 0 is passed
        // as the changed flags.
        app.astro.RashiScreenModel.Companion.getHost().Content(this.userContext, composer, 0);
        return Unit.INSTANCE;
    }
}
