/*
 * Carries two stored arguments for a small set of callbacks chosen by kind. Kinds 0 to 3 and the
 * default treat p1 as N0.i_2, unbox p2 without using it, and pass arg0 and arg1 to one composable
 * call. Kind 4 instead takes a Uri and a File and writes them into two N0.l0_2 states. Each call
 * returns m9.v_2.a.
 */
package app.astro;

import app.bottomsheet.UserContext;
import app.chat.GroupJoinScreenKt;
import app.dfile.viewer.DfileViewerKt;
import app.music.MusicScreen;
import app.wallpaper.GodProfileKt;
import app.wallpaper.GodProfileScreen;

// Two-argument lambda bodies, selected by kind.
public final class MultiActionInvoker implements A9.p_2 {
    public final int kind;
    public final Object arg0;
    public final Object arg1;

    /**
     * The first parameter is ignored; arg0 and arg1 must match the casts of the chosen kind.
     */
    public MultiActionInvoker(int unused, int kind, Object arg0, Object arg1) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object k(Object p1, Object p2) {
        switch (kind) {
            case 0:
                N0.i_2 Composer = (N0.i_2) p1;
                ((Number) p2).intValue();
                PanchangScreenKt.renderPanchangRow(
                        (java.util.Map) arg0,
                        (java.util.Map) arg1,
                        Composer,
                        J7.d_2.z(1));
                return m9.v_2.a;
            case 1:
                N0.i_2 Composer2 = (N0.i_2) p1;
                ((Number) p2).intValue();
                GodProfileKt.showStatusSection(
                        (GodProfileScreen) arg0,
                        (String) arg1,
                        Composer2,
                        J7.d_2.z(1));
                return m9.v_2.a;
            case 2:
                N0.i_2 Composer3 = (N0.i_2) p1;
                ((Number) p2).intValue();
                GroupJoinScreenKt.showDfileId(
                        (String) arg0,
                        (String) arg1,
                        Composer3,
                        J7.d_2.z(1));
                return m9.v_2.a;
            case 3:
                N0.i_2 Composer4 = (N0.i_2) p1;
                ((Number) p2).intValue();
                ((MusicScreen.MusicScreenFactory) arg0).show(
                        (UserContext) arg1,
                        Composer4,
                        J7.d_2.z(49));
                return m9.v_2.a;
            case 4:
                // Here p1 and p2 are a Uri and a File, not a composer and a number.
                android.net.Uri uri = (android.net.Uri) p1;
                java.io.File file = (java.io.File) p2;
                ((N0.l0_2) arg0).setValue(file);
                ((N0.l0_2) arg1).setValue(uri);
                return m9.v_2.a;
            // Kind 5 and any other kind not listed above end here, and they need a String and a
            // V0.b_2.
            default:
                N0.i_2 Composer5 = (N0.i_2) p1;
                ((Number) p2).intValue();
                DfileViewerKt.postView(
                        (String) arg0,
                        (V0.b_2) arg1,
                        Composer5,
                        J7.d_2.z(49));
                return m9.v_2.a;
        }
    }

    /**
     * Shortcut for the kind 4 callback; it always sets kind 4.
     */
    public MultiActionInvoker(N0.l0_2 arg0, N0.l0_2 arg1) {
        this.kind = 4;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
}
