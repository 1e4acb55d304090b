/*
 * Adapts the feedback page to a navigation destination: the stored user context is the only input,
 * and each invoke, after its null checks, hands it to the page along with the composer.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.profile.FeedbackScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "feedback" route: the feedback form, the FAQ and the user's tickets.
 */
public final class FeedbackRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public FeedbackRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // The changed value received by invoke is not passed on; the page is always called with 0.
        FeedbackScreen.Companion.Content(this.userContext, composer, 0);
        return Unit.INSTANCE;
    }
}
