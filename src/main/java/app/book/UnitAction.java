/*
 * Runs one of eleven no-argument actions chosen by kind on a single stored target and returns
 * m9.v_2.a, except for kind 1, which returns the size of a List target. The cases close the
 * reader, navigate, hide sheets, set a state to true, run a setting's click handler and remove an
 * overlay. Others recompute a back-stack flag, cancel a job or toggle playback.
 */
package app.book;

import app.bottomsheet.BottomSheetComponentType;
import app.bottomsheet.NavRoute;
import app.bottomsheet.NegateIntLambda;
import app.bottomsheet.UserScreen;

import app.wallpaper.GodProfileScreen;

import app.gyan.viewer.PortraitViewerScreen;

import app.profile.FeedbackScreen;
import app.profile.SettingData;

import app.vip.VipScreen;

import app.dfile.viewer.MediaPlayerContext;

import java.util.List;

public final class UnitAction implements A9.a_2 {
    public final int kind;
    public final Object target;

    public UnitAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // A9.a_2
    public final Object b() {
        boolean multiple;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((BookReaderScreen) target).close();
                return m9.v_2.a;
            case 1:
                // Kind 1 returns the list size boxed as an Integer, for example 3 for a three-item
                // list, instead of the unit value.
                return Integer.valueOf(((List) target).size());
            case 2:
                GodProfileScreen godProfileScreen = (GodProfileScreen) target;
                // The route is built from "parambhakt/" and the profile post's id through
                // C8.j_2.l.
                godProfileScreen.navigate(C8.j_2.l("parambhakt/", godProfileScreen.post.get_id()), new NegateIntLambda(0));
                return m9.v_2.a;
            case 3:
                ((PortraitViewerScreen) target).setDisplayMode(BottomSheetComponentType.NONE);
                return m9.v_2.a;
            case 4:
                ((N0.l0_2) target).setValue(Boolean.TRUE);
                return m9.v_2.a;
            case 5:
                ((SettingData) target).onClick.b();
                return m9.v_2.a;
            case 6:
                ((FeedbackScreen) target).removeOverlay(FeedbackScreen.videoOverlayId);
                return m9.v_2.a;
            case 7:
                NavRoute premiumOverlayType = UserScreen.premiumOverlayType;
                ((VipScreen) target).navigate("profile/edit", new NegateIntLambda(0));
                return m9.v_2.a;
            case 8:
                // The back callback is enabled only while more than one non-graph entry is on the back stack
                f4.g_2 navigator = (f4.g_2) target;
                e.z_2 stackState = navigator.f;
                // When navigator.g is false, no entries are counted and the flag is set to false
                // directly below.
                if (navigator.g) {
                    n9.k_2<f4.e_2> navEntryList = navigator.b.f;
                    int count = 0;
                    // An empty entry list gives a count of 0. Otherwise each entry whose x is not
                    // an f4.n_2 adds one, and wrapping past Integer.MAX_VALUE throws
                    // ArithmeticException.
                    if (navEntryList != null && navEntryList.isEmpty()) {
                        count = 0;
                    } else {
                        for (f4.e_2 navEntry : navEntryList) {
                            if (!(navEntry.x instanceof f4.n_2)) {
                                int next = count + 1;
                                if (next < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                                count = next;
                            }
                        }
                    }
                    // For example, two counted entries give a count of 2, so multiple is true; a
                    // single entry gives false.
                    if (count > 1) {
                        multiple = true;
                    } else {
                        multiple = false;
                    }
                    stackState.a = multiple;
                    // After the flag is stored, the callback held in stackState.c, if present, is
                    // invoked as an A9.a_2.
                    B9.l_2 callback = stackState.c;
                    if (callback != null) {
                        ((A9.a_2) callback).b();
                    }
                    return m9.v_2.a;
                }
                multiple = false;
                stackState.a = multiple;
                B9.l_2 callback2 = stackState.c;
                if (callback2 != null) {
                    ((A9.a_2) callback2).b();
                }
                return m9.v_2.a;
            case 9:
                L9.s0_2 job = ((w4.f_2) target).h;
                if (job != null) {
                    // A missing job is tolerated; an existing one has m(null) called on it.
                    job.m(null);
                }
                return m9.v_2.a;
            default:
                MediaPlayerContext mediaPlayerContext = (MediaPlayerContext) target;
                // Playback flips: the current playingState value is read as a Boolean and its
                // negation is passed to setPlaying.
                mediaPlayerContext.setPlaying(!((Boolean) mediaPlayerContext.playingState.getValue()).booleanValue());
                return m9.v_2.a;
        }
    }
}
