/*
 * Adapts the group join screen to a navigation destination: after checking its scope and entry,
 * each invoke shows the screen with the stored user context and reads no arguments from the entry.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.chat.GroupJoinScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "group/join" route: search the groups of the language and open one to join.
 */
public final class GroupJoinRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    /**
     * Kept from construction and handed unchanged to the screen on every invoke.
     */
    public final UserContext userContext;

    public GroupJoinRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // 0 is passed in place of the changed value invoke received.
        GroupJoinScreen.Companion.Show(this.userContext, composer, 0);
        return Unit.INSTANCE;
    }
}
