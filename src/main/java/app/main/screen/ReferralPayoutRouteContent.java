/*
 * Renders the payout page through ReferralPayoutSheet's companion showScreen, passing only the
 * user context. No arguments are read from the back stack entry.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.profile.ReferralPayoutSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "referral/payout" route: the referral balance, its payouts and the transfer to UPI.
 */
public final class ReferralPayoutRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    /**
     * Set once per content object and reused on every call to invoke.
     */
    public final UserContext userContext;

    public ReferralPayoutRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // 0 is passed as the changed flags. The method then returns Unit.INSTANCE, the value a
        // Kotlin function type with a Unit result needs from Java.
        ReferralPayoutSheet.Companion.showScreen(this.userContext, composer, 0);
        return Unit.INSTANCE;
    }
}
