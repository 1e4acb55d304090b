/*
 * Adapts the group creation screen to a navigation destination: each invoke checks the scope and
 * entry, then shows the screen with the stored user context; the route carries no arguments to
 * read.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.chat.GroupCreateScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "group/create" route: a new group from a name.
 */
public final class GroupCreateRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public GroupCreateRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // Null checks throw NullPointerException naming the Kotlin receiver and lambda parameter.
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // Called with 0 instead of the incoming changed value.
        GroupCreateScreen.Companion.Show(this.userContext, composer, 0);
        return Unit.INSTANCE;
    }
}
