/*
 * Opens the portrait course viewer for a navigation entry: the id path argument, read from the
 * entry, is handed with the stored user context to the viewer.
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
 * Content of the "gyan/portrait/{id}" route: the upright course video feed.
 */
public final class GyanPortraitRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public GyanPortraitRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        android.os.Bundle args = entry.getArguments();
        // A null arguments bundle or an absent id both become "", so the viewer never receives
        // null; "gyan/portrait/x1" passes "x1".
        String id = args != null ? args.getString("id") : null;
        // Called with 0 rather than the changed value invoke received.
        app.gyan.viewer.PortraitViewerScreen.Companion.showViewer(this.userContext, id != null ? id : "", composer, 0);
        return Unit.INSTANCE;
    }
}
