/*
 * Renders the invite page by calling ReferralScreen's composable Content with the stored user
 * context.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.profile.ReferralScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "referral" route: the invite page.
 */
public final class ReferralRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public ReferralRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // These checks throw before any rendering if the host passes null for the scope or the
        // entry.
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // The scope and entry are not used beyond the checks, and nothing from the route is passed
        // on.
        ReferralScreen.Companion.Content(this.userContext, composer, 0);
        return Unit.INSTANCE;
    }
}
