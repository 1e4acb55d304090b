/*
 * Opens a group's chat for a navigation entry: invoke takes the groupId path argument, parses it
 * into a long and shows the chat screen for that group with the stored user context.
 */
package app.main.screen;

import android.os.Bundle;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.chat.GroupChatScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "group/chat/{groupId}" route: a group's chat.
 */
public final class GroupChatRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public GroupChatRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        Bundle arguments = entry.getArguments();
        // For "group/chat/42" the string "42" becomes 42L; a missing or non-numeric value makes
        // parseLong throw NumberFormatException.
        long groupId = Long.parseLong(arguments.getString("groupId"));
        // 0 replaces the changed value received by invoke.
        GroupChatScreen.Companion.showScreen(this.userContext, groupId, composer, 0);
        return Unit.INSTANCE;
    }
}
