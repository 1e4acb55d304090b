/*
 * Renders the profile editor by passing the stored user context into ProfileEditScreen's
 * composable content on each invocation.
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
 * Content of the "profile/edit" route: the profile editor (name, gender, phone, photo).
 */
public final class ProfileEditRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public ProfileEditRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // Intrinsics throws a NullPointerException naming the receiver or "it" if the navigation
        // host passes null.
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // This is the same call the "profile/edit/status" route makes except for the second
        // argument: "profile" here, "status" there.
        ProfileEditScreen.Companion.Content(this.userContext, "profile", composer, 0);
        return Unit.INSTANCE;
    }
}
