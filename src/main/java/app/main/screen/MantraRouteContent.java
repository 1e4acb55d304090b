/*
 * Adapts the mantra albums page to a navigation destination: each invoke checks its scope and
 * entry, then shows the page with the stored user context and reads nothing from the entry.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.mantra.player.MantraPageScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "mantra" route: the mantra albums page ("mantra2_page").
 */
public final class MantraRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    /**
     * Set by the constructor; the only input the page gets from here.
     */
    public final UserContext userContext;

    public MantraRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // 0 is passed in place of the changed value that invoke received.
        MantraPageScreen.Companion.Content(this.userContext, composer, 0);
        return Unit.INSTANCE;
    }

}
