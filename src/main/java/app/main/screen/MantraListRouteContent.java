/*
 * Opens the mantra list of a post for a navigation entry: invoke reads postId through the private
 * arg helper and passes it unchanged, with the stored user context, to the list screen.
 */
package app.main.screen;

import android.os.Bundle;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.mantra.player.MantraListScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "mantra/list/{postId}" route: the mantras of an album post, or all mantras for
 * "ALL_MANTRA".
 */
public final class MantraListRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public MantraListRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // No parsing or checking happens here, so "ALL_MANTRA" and an empty fallback reach the
        // screen as they are; 0 replaces the changed value.
        MantraListScreen.Companion.Content(this.userContext, arg(entry, "postId"), composer, 0);
        return Unit.INSTANCE;
    }

    /** A missing path argument becomes an empty string. */
    private static String arg(NavBackStackEntry entry, String name) {
        // The bundle may be null, so it is tested before getString; a null bundle and an absent
        // key give the same result.
        Bundle args = entry.getArguments();
        String value = args != null ? args.getString(name) : null;
        return value != null ? value : "";
    }
}
