/*
 * Renders the ringtone page through the object held in RingtoneState's static screen field, giving
 * it the user context.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.mantra.player.RingtoneState;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "ringtone" route: the ringtone page ("ringtone" post).
 */
public final class RingtoneRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public RingtoneRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // RingtoneState.screen is read on each invocation, so the renderer used is whatever that
        // field holds at that moment.
        RingtoneState.screen.render(this.userContext, composer, 0);
        return Unit.INSTANCE;
    }

}
