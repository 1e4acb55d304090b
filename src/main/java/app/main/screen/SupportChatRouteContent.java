/*
 * Opens one support ticket's thread. The ticket id is read from the back stack entry and passed to
 * SupportChatPage's ChatScreen.
 */
package app.main.screen;

import android.os.Bundle;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.profile.SupportChatPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "support/chat/{id}" route: the thread of one support ticket, with the reply box.
 */
public final class SupportChatRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public SupportChatRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // The Bundle holds the path arguments, and "id" is the {id} segment, so "support/chat/7"
        // yields "7".
        Bundle arguments = entry.getArguments();
        // 0 is passed as the changed flags, and the page receives the id string from the route as
        // read.
        SupportChatPage.Companion.ChatScreen(this.userContext, arguments.getString("id"), composer, 0);
        return Unit.INSTANCE;
    }
}
