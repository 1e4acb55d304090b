/*
 * Adapts several screen-level composable calls to the two-argument k callback: each instance
 * stores a kind tag, a target and two arguments, and k casts p1 to N0.i_2 and forwards it with
 * those values to the call chosen by kind. The second callback argument is only unboxed and is
 * never passed on. Values are held as Object, so each kind needs the constructor to have received
 * the types its branch casts to.
 */
package app.astro;

import app.bottomsheet.UserContext;
import app.book.BookReaderKt;
import app.book.ChapterScope;
import app.mantra.player.MantraPlayer;
import app.mantra.player.MantraPlayerKt;
import app.wallpaper.WallpaperGridScreen;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostScore;

// Composable lambda bodies with a target and two arguments, selected by kind.
public final class ActionInvoker implements A9.p_2 {
    public final int kind;
    public final Object target;
    public final Object arg0;
    public final Object arg1;

    /**
     * Typed constructor for chapter items; it always sets kind 1 and ignores its last parameter.
     */
    public ActionInvoker(ChapterScope target, String arg0, String arg1, int unused) {
        this.kind = 1;
        this.target = target;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object k(Object p1, Object p2) {
        switch (kind) {
            case 0:
                N0.i_2 Composer = (N0.i_2) p1;
                ((Number) p2).intValue();
                ((PanchangScreenModel.PanchangScreenHost) target).Content(
                        (UserContext) arg1,
                        (String) arg0,
                        Composer,
                        J7.d_2.z(385));
                return m9.v_2.a;
            case 1:
                N0.i_2 Composer2 = (N0.i_2) p1;
                ((Number) p2).intValue();
                BookReaderKt.ChapterItem(
                        (ChapterScope) target,
                        (String) arg0,
                        (String) arg1,
                        Composer2,
                        J7.d_2.z(1));
                return m9.v_2.a;
            case 2:
                N0.i_2 Composer3 = (N0.i_2) p1;
                ((Number) p2).intValue();
                ((WallpaperGridScreen.Launcher) target).content(
                        (UserContext) arg1,
                        (String) arg0,
                        Composer3,
                        J7.d_2.z(385));
                return m9.v_2.a;
            // Any kind other than 0, 1 or 2 lands here, so a target that is not a MantraPlayer
            // fails with ClassCastException.
            default:
                N0.i_2 Composer4 = (N0.i_2) p1;
                ((Number) p2).intValue();
                MantraPlayerKt.LikeButton(
                        (MantraPlayer) target,
                        (Post) arg1,
                        (PostScore) arg0,
                        Composer4,
                        J7.d_2.z(1));
                return m9.v_2.a;
        }
    }

    /**
     * The second parameter is stored in arg1 and the third in arg0, the reverse of their position;
     * kinds 0 and 2 and the default branch read arg1 first.
     */
    public ActionInvoker(Object target, Object arg1, Object arg0, int unused, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg0 = arg0;
    }
}
