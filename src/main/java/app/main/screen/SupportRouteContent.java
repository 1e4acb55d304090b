/*
 * Renders the support page by calling SupportScreen's composable Screen with the user context. No
 * route arguments are read.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.profile.SupportScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "support" route: the support page with the devotee count and the VIP+ offer.
 */
public final class SupportRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public SupportRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // The AnimatedContentScope is only null-checked and is not passed on to the page.
        SupportScreen.Companion.Screen(this.userContext, composer, 0);
        return Unit.INSTANCE;
    }
}
