package app.main.screen;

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

/**
 * target and payload are cast per kind, so a mismatch fails only when invoked. Kinds 0 and 4 call
 * a method on a Companion object; the rest call top-level functions.
 */
public final class UserActionHandler implements A9.p_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * kind comes from the second int argument.
     */
    public UserActionHandler(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            // Kinds 0 and 4 pass 49 to J7.d_2.z where the other kinds pass 1.
            case 0:
                ((AuthFlowScreen.Companion) this.target).show((User) this.payload, composer, J7.d_2.z(49));
                return m9.v_2.a;
            case 1:
                m9.v_2 unit = m9.v_2.a;
                WallpaperSectionsKt.wallpaperSection((WallpaperMainScreen) this.target, (WallpaperSection) this.payload, composer, J7.d_2.z(1));
                return unit;
            case 2:
                m9.v_2 unit2 = m9.v_2.a;
                WallpaperScreenKt.WallpaperButtonInterface((WallpaperPageScreen) this.target, (Post) this.payload, composer, J7.d_2.z(1));
                return unit2;
            case 3:
                m9.v_2 unit3 = m9.v_2.a;
                MandirScreenKt.GhantiButton((MandirScreen) this.target, (A9.a_2) this.payload, composer, J7.d_2.z(1));
                return unit3;
            case 4:
                ((StatusSearchScreen.Companion) this.target).Content((UserContext) this.payload, composer, J7.d_2.z(49));
                return m9.v_2.a;
            // Any kind above 4 renders dfileView with payload cast to SimpleDfile.
            default:
                m9.v_2 unit4 = m9.v_2.a;
                SimpleDfile simpleDfile = (SimpleDfile) this.payload;
                DfileViewerKt.dfileView((ViewerContext) this.target, simpleDfile, composer, J7.d_2.z(1));
                return unit4;
        }
    }
}
