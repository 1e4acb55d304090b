/*
 * Opens the temple list of a post for a navigation entry: invoke pulls the postId path argument
 * through the private arg helper and passes it, with the stored user context, to the list screen.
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
 * Content of the "mandir/list/{postId}" route: the temple list of a temple album post.
 */
public final class MandirListRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public MandirListRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // For "mandir/list/p9" the screen gets "p9"; 0 replaces the incoming changed value.
        app.mandir.MandirListScreen.Companion.Content(this.userContext, arg(entry, "postId"), composer, 0);
        return Unit.INSTANCE;
    }

    /** The path argument [name] of the entry; "" when it is missing. */
    private static String arg(NavBackStackEntry entry, String name) {
        // getArguments can return null, so the bundle is checked before the key is read; a null
        // from either step ends in the same fallback.
        android.os.Bundle arguments = entry.getArguments();
        String value = arguments != null ? arguments.getString(name) : null;
        return value != null ? value : "";
    }
}
