/*
 * Shows the status business profile editor by calling StatusProfileEdit's composable Content with
 * the user context.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import screen.status.StatusProfileEdit;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "status/profile/edit" route: the business profile shown on shared statuses.
 */
public final class StatusProfileEditRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public StatusProfileEditRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // This class reads no route arguments and keeps no other state. The back stack entry is
        // only null-checked.
        StatusProfileEdit.Companion.Content(this.userContext, composer, 0);
        return Unit.INSTANCE;
    }
}
