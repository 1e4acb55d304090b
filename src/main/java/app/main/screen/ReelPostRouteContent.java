/*
 * Opens the reels feed at a given post. The post id is read from the entry's arguments and handed
 * to ReelsPage.show.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "reels/{postId}" route: the swipe feed opened at the post given.
 */
public final class ReelPostRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public ReelPostRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        android.os.Bundle args = entry.getArguments();
        // Either a missing Bundle or a missing "postId" key leaves postId null.
        String postId = args != null ? args.getString("postId") : null;
        // A null id becomes "", the same value ReelsRouteContent passes. For example, "reels/abc"
        // opens at "abc", while an absent id makes the plain feed call.
        app.feed.action.ReelsPage.Companion.show(this.userContext, postId != null ? postId : "", composer, 0);
        return Unit.INSTANCE;
    }
}
