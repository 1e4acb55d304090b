package app.main.screen;

import android.os.Bundle;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;
import app.mantra.player.MantraPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "mantra/player/{albumId}/{postId}" route (also the /m/<album>/<post> link): the
 * player over the album albumId ("ALL_MANTRA" for all), starting with the mantra postId.
 */
public final class MantraPlayerRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public MantraPlayerRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        MantraPlayer.Companion.MantraPlayerContent(this.userContext, arg(entry, "albumId"), arg(entry, "postId"), composer, 0);
        return Unit.INSTANCE;
    }

    /** A missing path argument becomes an empty string. */
    private static String arg(NavBackStackEntry entry, String name) {
        Bundle args = entry.getArguments();
        String value = args != null ? args.getString(name) : null;
        return value != null ? value : "";
    }
}
