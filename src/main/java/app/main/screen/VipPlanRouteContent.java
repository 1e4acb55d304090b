/*
 * Renders the active VIP plan page by calling VipPlanComponent's composable Content with the user
 * context.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import app.bottomsheet.UserContext;
import app.vip.VipPlanComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "plan/vip" route: the active plan with its expiry, its autopay and the cancel and
 * change-plan sheets.
 */
public final class VipPlanRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public VipPlanRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // The plan page takes no source string, unlike the VipScreen calls of the "vip" and
        // "vip/{source}" routes. 0 is passed as the changed flags.
        VipPlanComponent.Companion.Content(this.userContext, composer, 0);
        return Unit.INSTANCE;
    }
}
