/*
 * Draws the music destination through GenericRoute: each invoke builds a new GenericRoute from the
 * stored user context and forwards the same scope, back stack entry and composer to it.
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
 * Content of the "music" route: the music page, through its route body GenericRoute.
 */
public final class MusicRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public MusicRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // Unlike GodRouteContent, no route object is kept; a fresh one is made on every call, and
        // 0 replaces the incoming changed value.
        new GenericRoute(this.userContext).invoke(scope, entry, composer, 0);
        return Unit.INSTANCE;
    }
}
