/*
 * Shows a group question's answer sheet for a navigation entry: invoke reads groupId and
 * questionId from the entry's arguments, converts groupId to a long, and passes both with the
 * stored user context to the sheet.
 */
package app.main.screen;

import android.os.Bundle;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.chat.media.GroupAnswerSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "group/answer/{groupId}/{questionId}" route: a group question's answers, and answering it.
 */
public final class GroupAnswerRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public GroupAnswerRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        Bundle arguments = entry.getArguments();
        // Path arguments arrive as strings, so "group/answer/42/q7" yields groupId 42L and
        // questionId "q7"; a missing or non-numeric groupId makes parseLong throw
        // NumberFormatException.
        long groupId = Long.parseLong(arguments.getString("groupId"));
        GroupAnswerSheet.Companion.show(this.userContext, groupId, arguments.getString("questionId"), composer, 0);
        return Unit.INSTANCE;
    }
}
