/*
 * Renders one of six composables chosen by kind, giving each the Composer argument and the stored
 * target and payload cast to the types it needs. The Integer argument is only null-checked. Kinds
 * 0 and 4 call a member on a companion object, with the payload as a User or a UserContext. The
 * rest call functions on the wallpaper, mandir and file viewer Kt classes.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.bottomsheet.UserContext;
import app.dfile.viewer.DfileViewerKt;
import app.dfile.viewer.ViewerContext;
import app.mandir.MandirScreen;
import app.mandir.MandirScreenKt;
import app.wallpaper.WallpaperMainScreen;
import app.wallpaper.WallpaperPageScreen;
import app.wallpaper.WallpaperScreenKt;
import app.wallpaper.WallpaperSectionsKt;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SimpleDfile;
import com.dalriza.sanatan.data.User;
import com.dalriza.sanatan.data.WallpaperSection;
import screen.status.StatusSearchScreen;

public final class UserActionHandler implements Function2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * kind comes from the second int argument. A target or payload of the wrong type for that kind
     * makes invoke throw ClassCastException.
     */
    public UserActionHandler(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only checked for null and Integer type through getClass.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            // Kinds 0 and 4 pass 49 to updateChangedFlags where the other kinds pass 1.
            case 0:
                ((AuthFlowScreen.Companion) this.target).show((User) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 1:
                Unit unit = Unit.INSTANCE;
                WallpaperSectionsKt.wallpaperSection((WallpaperMainScreen) this.target, (WallpaperSection) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 2:
                Unit unit2 = Unit.INSTANCE;
                WallpaperScreenKt.WallpaperButtonInterface((WallpaperPageScreen) this.target, (Post) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit2;
            case 3:
                Unit unit3 = Unit.INSTANCE;
                // The payload is a Function0 and is handed to GhantiButton as it is.
                MandirScreenKt.GhantiButton((MandirScreen) this.target, (Function0) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit3;
            case 4:
                ((StatusSearchScreen.Companion) this.target).Content((UserContext) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            // Kind 5 and any other unlisted value open the file viewer, so target must be a
            // ViewerContext and payload a SimpleDfile.
            default:
                Unit unit4 = Unit.INSTANCE;
                SimpleDfile simpleDfile = (SimpleDfile) this.payload;
                DfileViewerKt.dfileView((ViewerContext) this.target, simpleDfile, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit4;
        }
    }
}
