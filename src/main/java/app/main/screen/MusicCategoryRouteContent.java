/*
 * Opens the audio player for a navigation entry: invoke reads the category and id path arguments
 * and passes both, with the stored user context, to the music player section factory.
 */
package app.main.screen;

import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.music.MusicPlayerSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "music/{category}/{id}" route: the audio player of the category (all, god or a
 * section post id), starting at the post id.
 */
public final class MusicCategoryRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public MusicCategoryRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        Bundle arguments = entry.getArguments();
        // Each argument falls back to "" on its own, so "music/god/123" gives category "god" and
        // id "123", while a missing id still keeps the category.
        String category = arguments != null ? arguments.getString("category") : null;
        String id = arguments != null ? arguments.getString("id") : null;
        // Both go on as strings and nothing here checks the category value; 0 replaces the
        // incoming changed value.
        MusicPlayerSection.MusicPlayerSectionFactory.show(this.userContext, category != null ? category : "", id != null ? id : "", composer, 0);
        return Unit.INSTANCE;
    }
}
