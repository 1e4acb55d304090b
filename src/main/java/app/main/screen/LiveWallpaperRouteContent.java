/*
 * Opens the live wallpaper pager for a navigation entry: invoke reads the postId path argument and
 * passes it with the stored user context to the wallpaper page content.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import android.os.Bundle;

import app.bottomsheet.UserContext;
import app.wallpaper.WallpaperPageState;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "wallpaper/live/{postId}" route: the live wallpaper pager opened at postId (a
 * missing one becomes "").
 */
public final class LiveWallpaperRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public LiveWallpaperRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        Bundle arguments = entry.getArguments();
        // Guards a null bundle as well as an absent key; for "wallpaper/live/p5" the page gets
        // "p5".
        String postId = arguments == null ? null : arguments.getString("postId");
        // The changed value invoke received is not forwarded; 0 is passed.
        WallpaperPageState.Companion.Content(this.userContext, postId == null ? "" : postId, composer, 0);
        return Unit.INSTANCE;
    }
}
