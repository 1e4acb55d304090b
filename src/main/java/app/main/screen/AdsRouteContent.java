/*
 * A Function4 that a navigation composable destination calls with its animation scope, back-stack
 * entry, composer and change flags. It reads no argument from the entry and hands only the stored
 * user context to the factory that AdsScreenModel's companion returns.
 */
package app.main.screen;

import ads.screen.AdsScreenModel;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import app.bottomsheet.UserContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "ads" route: the advertiser console (AdsScreenModel's factory).
 */
public final class AdsRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public AdsRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // Both checks throw at once, naming the parameter, if the host passes null, so nothing is
        // drawn for a broken call.
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        AdsScreenModel.Companion.getFactory().show(this.userContext, composer, 0);
        return Unit.INSTANCE;
    }
}
