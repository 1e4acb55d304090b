/*
 * Opens a music section list for a navigation entry: invoke reads the id path argument and passes
 * it with the stored user context to showMusicSection.
 */
package app.main.screen;

import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.music.MusicScreen2;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "musicSection/{id}" route: the list of the section post id.
 */
public final class MusicSectionRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public MusicSectionRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        Bundle arguments = entry.getArguments();
        // A null bundle or a missing id gives "", so the section always receives a string;
        // "musicSection/s12" passes "s12".
        String id = arguments != null ? arguments.getString("id") : null;
        // Called with 0 instead of the changed value invoke received.
        MusicScreen2.MusicSections.showMusicSection(this.userContext, id != null ? id : "", composer, 0);
        return Unit.INSTANCE;
    }
}
