/*
 * Opens the profile editor by reusing ProfileEditScreen's content, with a different second
 * argument from the plain edit route.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.profile.ProfileEditScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "profile/edit/status" route: the profile editor with its status title.
 */
public final class ProfileStatusEditRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public ProfileStatusEditRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // "status" is the only difference from ProfileEditRouteContent, which passes "profile". No
        // route arguments are read.
        ProfileEditScreen.Companion.Content(this.userContext, "status", composer, 0);
        return Unit.INSTANCE;
    }
}
