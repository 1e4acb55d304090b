/*
 * Opens the VIP page for a given source. The source segment is taken from the back stack entry and
 * passed to VipScreen.show.
 */
package app.main.screen;

import android.os.Bundle;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import app.bottomsheet.UserContext;
import app.vip.VipScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "vip/{source}" route (e.g. "vip/home", "vip/profile", "vip/music" from the VIP
 * overlay): the VIP page for that source.
 */
public final class VipSourceRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public VipSourceRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // The Bundle holds the route's path arguments, or is null when there are none.
        Bundle arguments = entry.getArguments();
        // A missing Bundle or a missing "source" key leaves source null. For "vip/home" the value
        // is "home".
        String source = arguments != null ? arguments.getString("source") : null;
        // Null becomes "". The plain "vip" route instead passes its own name, "vip", as the
        // source.
        VipScreen.Companion.show(this.userContext, source != null ? source : "", composer, 0);
        return Unit.INSTANCE;
    }
}
