/*
 * Selects one of six render functions by opcode and calls it with the single stored receiver and
 * the first argument cast to N0.i_2. Every branch passes the same flag value, J7.d_2.z(1), and
 * unboxes the second argument without using its number. The receiver type differs per opcode
 * (ReaderContext, GodProfileScreen, String, A9.a_2, LandscapeViewerScreen or StatusProfileEdit),
 * so the opcode given at construction must match the receiver or the cast throws
 * ClassCastException. Opcodes 0 to 4 match exactly; any other value reaches ProfileEditPager.
 */
package app.book;

import app.wallpaper.GodProfileKt;
import app.wallpaper.GodProfileScreen;
import app.wallpaper.WallpaperSectionsKt;

import app.chat.ChatTextBoxKt;

import screen.status.StatusProfileEdit;
import screen.status.StatusProfileEditKt;

import app.gyan.viewer.GyanLandscapeViewerKt;
import app.gyan.viewer.LandscapeViewerScreen;

public final class RouteDispatcher implements A9.p_2 {
    public final int opcode;
    public final Object receiver;

    public RouteDispatcher(int flags, int opcode, Object receiver) {
        this.opcode = opcode;
        this.receiver = receiver;
    }

    @Override // A9.p_2
    public final Object k(Object composerArg, Object changedArg) {
        switch (this.opcode) {
            case 0: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                ReaderContext readerContext = (ReaderContext) this.receiver;
                BookReaderKt.PostDetails(readerContext, composer, changed);
                return m9.v_2.a;
            }
            case 1: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                GodProfileKt.showUnfollowDialog((GodProfileScreen) this.receiver, composer, changed);
                return m9.v_2.a;
            }
            case 2: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                // Opcode 2 takes a plain String as receiver and forwards it to showSectionTitle
                // unchanged.
                WallpaperSectionsKt.showSectionTitle((String) this.receiver, composer, changed);
                return m9.v_2.a;
            }
            case 3: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                // Here the receiver is itself a callback of type A9.a_2, passed to SendButton
                // rather than a screen object.
                ChatTextBoxKt.SendButton((A9.a_2) this.receiver, composer, changed);
                return m9.v_2.a;
            }
            case 4: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                GyanLandscapeViewerKt.VideoListViewer((LandscapeViewerScreen) this.receiver, composer, changed);
                return m9.v_2.a;
            }
            default: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                StatusProfileEditKt.ProfileEditPager((StatusProfileEdit) this.receiver, composer, changed);
                return m9.v_2.a;
            }
        }
    }
}
