/*
 * Replays BannerListKt.BannerView with the captured home context, as a function of a Composer and
 * an Integer.
 */
package app.content;

import app.home.HomeContext;

import kotlin.Unit;

public final class ScreenAction implements kotlin.jvm.functions.Function2 {
    public final HomeContext repository;

    public ScreenAction(HomeContext homeContext, int i) {
        this.repository = homeContext;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer fails this cast. The Integer is only
        // null-checked, and its value is ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The constructor's int is not kept, so the flags are always androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
        BannerListKt.BannerView(this.repository, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
