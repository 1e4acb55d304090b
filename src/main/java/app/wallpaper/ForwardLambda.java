/*
 * Composable callback that forwards a captured launcher, user context and two strings to
 * WallpaperPageScreen.Launcher.show, together with the composer it receives at call time.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function2;

import app.bottomsheet.UserContext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ForwardLambda implements Function2 {
    public final /* synthetic */ WallpaperPageScreen.Launcher f$0;
    public final /* synthetic */ UserContext f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;

    public ForwardLambda(WallpaperPageScreen.Launcher launcher, UserContext userContext, String str, String str2, int i) {
        this.f$0 = launcher;
        this.f$1 = userContext;
        this.f$2 = str;
        this.f$3 = str2;
    }

    @Override // A9.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The mask always comes from the fixed 3073 through updateChangedFlags; the Integer
        // argument is unboxed and ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
        this.f$0.show(this.f$1, this.f$2, this.f$3, composer, changed);
        return Unit.INSTANCE;
    }
}
